/*
 * Password-change presenter: hashes the old and new passwords the same salted way, adds the
 * current token, signs the params with appKey+appSecret and sends them via requestType12, keeping
 * the subscription so stop can cancel it.
 */
package com.BrateFen.module.user.presenter;

import android.content.Context;

import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.user.contract.loginpwd.LoginPwdPresenter;
import com.BrateFen.module.user.contract.loginpwd.LoginPwdView;
import com.BrateFen.request.RequestParams;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.Md5Utils;

import rx.subscriptions.CompositeSubscription;

/**
 * 原密码改密：AccountPassword，新旧密码与登录一样加盐 MD5
 */
public class LoginPwdPresenterImpl implements LoginPwdPresenter {

    LoginPwdView view;
    private CompositeSubscription subscriptions;

    public LoginPwdPresenterImpl(LoginPwdView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Unsubscribes pending requests so their callbacks no longer reach a closed view.
        subscriptions.clear();
    }

    @Override
    public void changePassword(Context context, String oldPassword, String newPassword) {
        // Both passwords are hashed as md5(p + apiSignKey + p), so neither is sent as typed;
        // reading the token requires a logged-in user.
        String data = RequestUtils.sign(RequestParams.changePasswordParams(context, Md5Utils.md5(oldPassword + AppConfig.apiSignKey + oldPassword), Md5Utils.md5(newPassword + AppConfig.apiSignKey + newPassword), UserManager.getInstance().getCurrentUser().getToken()), AppConfig.appKey + AppConfig.appSecret);
        subscriptions.add(ApiClient.getInstance().requestType12(data, new LoadingSubscriber<String>(true, context, new LoginPwdCallback(this))));
    }
}
