/*
 * Phone-binding presenter: each call builds request params, signs them with appKey+appSecret
 * through RequestUtils.sign, and sends them with a LoadingSubscriber whose callback routes the
 * result back to the view. The constructor registers itself on the view. stop clears every pending
 * subscription; clear, unlike unsubscribe, leaves the composite usable, so later requests can
 * still be added.
 */
package com.BrateFen.module.user.presenter;

import android.content.Context;

import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.user.contract.bindphone.BindPhonePresenter;
import com.BrateFen.module.user.contract.bindphone.BindPhoneView;
import com.BrateFen.request.RequestParams;
import com.BrateFen.user.UserManager;

import rx.subscriptions.CompositeSubscription;

/**
 * 绑定手机：验证码走 MobileCode，绑定走 BindMobile
 */
public class BindPhonePresenterImpl implements BindPhonePresenter {

    BindPhoneView view;
    private CompositeSubscription subscriptions;

    public BindPhonePresenterImpl(BindPhoneView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        subscriptions.clear();
    }

    @Override
    public void requestVerifyCode(Context context, String phone) {
        // Code type "2" here; the reset and unbind presenters send "4" and "3" through the same
        // requestType10 call.
        String data = RequestUtils.sign(RequestParams.smsSendParams(context, phone, "2"), AppConfig.appKey + AppConfig.appSecret);
        subscriptions.add(ApiClient.getInstance().requestType10(data, new LoadingSubscriber<String>(true, context, new BindCodeCallback(this))));
    }

    @Override
    public void bindPhone(Context context, String phone, String code) {
        // Needs a logged-in user: getCurrentUser().getToken() is read here, so this call must come
        // after login.
        String data = RequestUtils.sign(RequestParams.mobileBindParams(context, phone, code, UserManager.getInstance().getCurrentUser().getToken()), AppConfig.appKey + AppConfig.appSecret);
        subscriptions.add(ApiClient.getInstance().requestType8(data, new LoadingSubscriber<String>(true, context, new BindPhoneCallback(this, phone))));
    }
}
