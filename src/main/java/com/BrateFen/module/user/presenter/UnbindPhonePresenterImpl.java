/*
 * Unbinding presenter: sendCode asks requestType10 for an SMS code with type "3", and unbind sends
 * the phone, the code and the current token via requestType9. Both requests are signed with
 * appKey+appSecret and kept in a CompositeSubscription that stop clears.
 */
package com.BrateFen.module.user.presenter;

import android.content.Context;

import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.user.contract.unbindphone.UnbindPhonePresenter;
import com.BrateFen.module.user.contract.unbindphone.UnbindPhoneView;
import com.BrateFen.request.RequestParams;
import com.BrateFen.user.UserManager;

import rx.subscriptions.CompositeSubscription;

/**
 * 解绑手机：验证码走 MobileCode，解绑走 UnbindMobile
 */
public class UnbindPhonePresenterImpl implements UnbindPhonePresenter {

    UnbindPhoneView view;
    private CompositeSubscription subscriptions;

    public UnbindPhonePresenterImpl(UnbindPhoneView view) {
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
    public void sendCode(Context context, String phone) {
        String data = RequestUtils.sign(RequestParams.smsSendParams(context, phone, "3"), AppConfig.appKey + AppConfig.appSecret);
        subscriptions.add(ApiClient.getInstance().requestType10(data, new LoadingSubscriber<String>(true, context, new UnbindCodeCallback(this))));
    }

    @Override
    public void unbind(Context context, String phone, String code) {
        // Built with mobileVerifyParams; getCurrentUser() must return a user for the token to be
        // read.
        String data = RequestUtils.sign(RequestParams.mobileVerifyParams(context, phone, code, UserManager.getInstance().getCurrentUser().getToken()), AppConfig.appKey + AppConfig.appSecret);
        subscriptions.add(ApiClient.getInstance().requestType9(data, new LoadingSubscriber<String>(true, context, new UnbindPhoneCallback(this))));
    }
}
