/*
 * Password reset by phone: sendVerifyCode requests an SMS code with type "4", and resetPassword
 * sends the phone, the code and the salted hash of the new password. Neither call reads a user
 * token, so both work without a logged-in user. Both requests are held in a CompositeSubscription
 * that stop clears.
 */
package com.BrateFen.module.user.presenter;

import android.content.Context;

import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.user.contract.phonepwd.PhonePwdPresenter;
import com.BrateFen.module.user.contract.phonepwd.PhonePwdView;
import com.BrateFen.request.RequestParams;
import com.BrateFen.util2.Md5Utils;

import rx.subscriptions.CompositeSubscription;

/**
 * 手机改密：验证码走 MobileCode，新密码走 MobilePassword
 */
public class PhonePwdPresenterImpl implements PhonePwdPresenter {

    PhonePwdView view;
    private CompositeSubscription subscriptions;

    public PhonePwdPresenterImpl(PhonePwdView view) {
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
    public void sendVerifyCode(Context context, String phone) {
        String data = RequestUtils.sign(RequestParams.smsSendParams(context, phone, "4"), AppConfig.appKey + AppConfig.appSecret);
        subscriptions.add(ApiClient.getInstance().requestType10(data, new LoadingSubscriber<String>(true, context, new PhonePwdCodeCallback(this))));
    }

    @Override
    public void resetPassword(Context context, String password, String phone, String code) {
        // For the password "pw" the hash input is "pw" + apiSignKey + "pw", the same as the other
        // password screens; resetPasswordParams takes the phone and code before the hash.
        String data = RequestUtils.sign(RequestParams.resetPasswordParams(context, phone, code, Md5Utils.md5(password + AppConfig.apiSignKey + password)), AppConfig.appKey + AppConfig.appSecret);
        subscriptions.add(ApiClient.getInstance().requestType11(data, new LoadingSubscriber<String>(true, context, new PhonePwdCallback(this))));
    }
}
