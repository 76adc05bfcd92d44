/*
 * Sends a signed pay-order request for the current user and routes its reply to a PaymentCallback.
 * pay first copies the order's uid onto the current user and reads that user's token. It then
 * builds the request parameters and signs them with a key joined from two AppConfig parts. The
 * returned subscription is kept in a shared CompositeSubscription.
 */
package com.BrateFen.module.payment;

import android.content.Context;

import com.BrateFen.config.AppConfig;
import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.common.PaymentInfo;
import com.BrateFen.request.RequestParams;
import com.BrateFen.user.UserManager;

import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PaymentRequester {

    private Context context;
    private CompositeSubscription subscriptions = null;

    public PaymentRequester() {
    }

    /**
     * Only this constructor creates the subscription set that pay adds each request to.
     */
    public PaymentRequester(Context context) {
        this();
        this.context = context;
        subscriptions = new CompositeSubscription();
    }

    /**
     * pay uses its context argument, not the stored field, for the parameters, the loading
     * subscriber and the callback.
     */
    public void pay(Context context, PaymentInfo paymentInfo) {
        UserManager.getInstance().getCurrentUser().setUid(paymentInfo.getUid());

        String token = UserManager.getInstance().getCurrentUser().getToken();
        Map<String, Object> params = RequestParams.payOrderParams(context, paymentInfo, token);

        String appSecret = AppConfig.signKeyPrefix + AppConfig.signKeySuffix;
        String sign = RequestUtils.sign(params, appSecret);

        Subscription subscription = ApiClient.getInstance().requestPayOrder(sign, token,  new LoadingSubscriber<>(true, context, new PaymentCallback(this, context, paymentInfo)));
        subscriptions.add(subscription);
    }

}
