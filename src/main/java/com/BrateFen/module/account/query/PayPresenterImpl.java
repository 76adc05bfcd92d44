package com.BrateFen.module.account.query;

import android.content.Context;

import com.BrateFen.config.AppConfig;
import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.module.pay.contract.PayContract;
import com.BrateFen.request.RequestParams;
import com.BrateFen.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter that starts the three top-up flows. Each flow signs its own parameter set and gets its
 * own result callback.
 */
public class PayPresenterImpl implements PayContract.PayPresenter {
    /**
     * Package-private so the callbacks in this package can reach the view. Each flow signs with
     * appKey followed directly by appSecret. It sends the user token both inside the signed data
     * and as uid.
     */
    PayContract.PayView view;
    /**
     * Holds only the most recently started request. Cancellation goes through subscriptions.
     */
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    public PayPresenterImpl(PayContract.PayView view) {
        this.view = view;
        // This runs before subscriptions exists, so setPresenter must not start a payment.
        this.view.setPresenter(this);
        // clear() in stop leaves this usable for later requests. unsubscribe() would cancel every
        // later add at once.
        subscriptions = new CompositeSubscription();
    }

    /**
     * No work here; requests begin only from the start methods. Those must run on the main thread,
     * since each shows a loading dialog.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Cancels every top-up request still in flight, including ones started by other payment
        // methods.
        subscriptions.clear();
    }

    /**
     * 支付宝充值发起
     *
     * @param context 上下文
     * @param orderId 订单号
     */
    @Override
    public void startAlipay(Context context, String orderId) {
        // Assumes a user is logged in, because getCurrentUser() is dereferenced without a null
        // check.
        String identity = UserManager.getInstance().getCurrentUser().getToken();
        // 对带有金额的参数签名
        String sign = RequestUtils.sign(RequestParams.orderQueryParams(context, identity, orderId),
                AppConfig.appKey + AppConfig.appSecret);
        // 订阅
        subscription = ApiClient.getInstance()
                .requestAlipay(sign, identity, new LoadingSubscriber<>(true, context, new AlipayCallback(this)));
        // Requests stay in the container after they finish, until stop clears them.
        subscriptions.add(subscription);
    }

    /**
     * 微信充值发起
     *
     * @param context 上下文
     * @param orderId 订单号
     */
    @Override
    public void startWechat(Context context, String orderId) {
        // This builds the same identity and order id but signs the orderCancelParams set, so this
        // request carries a different signature from the other two flows.
        String identity = UserManager.getInstance().getCurrentUser().getToken();
        // 对带有金额的参数签名
        String sign = RequestUtils.sign(RequestParams.orderCancelParams(context, identity, orderId),
                AppConfig.appKey + AppConfig.appSecret);
        // 订阅
        subscription = ApiClient.getInstance()
                .requestWechatPay(sign, identity, new LoadingSubscriber<>(true, context, new WechatPayCallback(this)));
        // The result is handled by WechatPayCallback, which opens the H5 URL.
        subscriptions.add(subscription);
    }

    /**
     * 银联充值发起
     *
     * @param context 上下文
     * @param orderId 订单号
     */
    @Override
    public void startUnionPay(Context context, String orderId) {
        // This signs the orderRefundParams set for the union-pay request.
        String identity = UserManager.getInstance().getCurrentUser().getToken();
        // 对带有金额的参数签名
        String sign = RequestUtils.sign(RequestParams.orderRefundParams(context, identity, orderId),
                AppConfig.appKey + AppConfig.appSecret);
        // 订阅
        subscription = ApiClient.getInstance()
                .requestUnionPay(sign, identity, new LoadingSubscriber<>(true, context, new UnionPayCallback(this)));
        // UnionPayCallback handles this result and routes it to openUnionPayUrl.
        subscriptions.add(subscription);
    }
}
