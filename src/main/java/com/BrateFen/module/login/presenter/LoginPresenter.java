/*
 * Runs the three actions of the login screen: password login, sending an SMS code, and login with
 * that code. Each builds its parameters through RequestParams, signs them with apiSignKey followed
 * by apiSuffix, and hands ApiClient a LoadingSubscriber wrapping a callback that calls back into
 * the view field: PasswordLoginCallback, PhoneSmsCallback or CodeLoginCallback. Requests are
 * collected in a CompositeSubscription, and pending replies are cancelled when stop clears it.
 */
package com.BrateFen.module.login.presenter;

import android.content.Context;

import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.login.contract.LoginContract;
import com.BrateFen.request.RequestParams;
import com.BrateFen.util2.Md5Utils;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements LoginContract.Presenter {

    LoginContract.View view;
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // clear() rather than unsubscribe() leaves the composite open, so new logins can still be
        // started after stop.
        subscriptions.clear();
    }

    @Override
    public void loginWithPassword(Context context, String username, String password) {
        // Only the digest of password + apiSignKey + password goes into the login parameters.
        String encodePassword = Md5Utils.md5(password + AppConfig.apiSignKey + password);
        HashMap<String, Object> requestParams = RequestParams.loginParams(context, username, encodePassword);
        String signKey = AppConfig.apiSignKey + AppConfig.apiSuffix;
        String loginParams = RequestUtils.sign(requestParams, signKey);
        boolean showLoading = true;
        // The plain password, not its digest, is given to the callback, which stores it on the
        // returned LoginDao.
        subscription = ApiClient.getInstance().requestType2(loginParams, new LoadingSubscriber(showLoading, context, new PasswordLoginCallback(this, password)));
        subscriptions.add(subscription);
    }

    @Override
    public void sendVerifyCode(Context context, String phone) {
        HashMap<String, Object> requestParams = RequestParams.smsSendParams(context, phone, "5");
        String signKey = AppConfig.apiSignKey + AppConfig.apiSuffix;
        String smsSendParams = RequestUtils.sign(requestParams, signKey);
        boolean showLoading = true;
        subscription = ApiClient.getInstance().requestType10(smsSendParams, new LoadingSubscriber(showLoading, context, new PhoneSmsCallback(this)));
        subscriptions.add(subscription);
    }

    @Override
    public void loginWithCode(Context context, String phone, String code, String codeType) {
        HashMap<String, Object> requestParams = RequestParams.smsCodeParams(context, phone, code, codeType);
        String signKey = AppConfig.apiSignKey + AppConfig.apiSuffix;
        String smsCodeParams = RequestUtils.sign(requestParams, signKey);
        boolean showLoading = true;
        // The code is passed to the callback as well, which stores it as the LoginDao password.
        subscription = ApiClient.getInstance().requestType25(smsCodeParams, new LoadingSubscriber(showLoading, context, new CodeLoginCallback(this, code)));
        subscriptions.add(subscription);
    }


}
