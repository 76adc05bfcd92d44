/*
 * Drives the forget-password screen: sendVerifyCode asks for an SMS code, and resetPassword
 * submits the username, that code and a hashed new password. Both methods build parameters through
 * RequestParams, sign them with apiSignKey followed by apiSuffix, and pass ApiClient a
 * LoadingSubscriber wrapping a package-local callback. SmsCodeCallback and ResetPasswordCallback
 * then report back through the view field. Every request is added to one CompositeSubscription,
 * which stop clears.
 */
package com.BrateFen.module.login.presenter;

import android.content.Context;

import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.login.contract.ForgetPasswordContract;
import com.BrateFen.request.RequestParams;
import com.BrateFen.util2.Md5Utils;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {

    ForgetPasswordContract.View view;
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    public ForgetPasswordPresenter(ForgetPasswordContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        subscriptions.clear();
    }

    @Override
    public void resetPassword(Context context, String username, String verifyCode, String newPassword) {
        // The new password is hashed with the sign key between two copies of itself: for password
        // p and key k the MD5 input is p + k + p. Only the digest reaches resetPasswordParams.
        String encodePassword = Md5Utils.md5(newPassword + AppConfig.apiSignKey + newPassword);
        HashMap<String, Object> requestParams = RequestParams.resetPasswordParams(context, username, verifyCode, encodePassword);
        String signKey = AppConfig.apiSignKey + AppConfig.apiSuffix;
        String loginParams = RequestUtils.sign(requestParams, signKey);
        boolean showLoading = true;
        // Only the latest request is kept in subscription, but the composite keeps them all, so
        // stop cancels earlier ones too.
        subscription = ApiClient.getInstance().requestType11(loginParams, new LoadingSubscriber(showLoading, context, new ResetPasswordCallback(this)));
        subscriptions.add(subscription);
    }




    @Override
    public void sendVerifyCode(Context context, String phone) {
        // The literal "4" is the type argument for smsSendParams; LoginPresenter sends "5" for the
        // same kind of request.
        HashMap<String, Object> requestParams = RequestParams.smsSendParams(context, phone, "4");
        String signKey = AppConfig.apiSignKey + AppConfig.apiSuffix;
        String smsSendParams = RequestUtils.sign(requestParams, signKey);
        boolean showLoading = true;
        subscription = ApiClient.getInstance().requestType10(smsSendParams, new LoadingSubscriber(showLoading, context, new SmsCodeCallback(this)));
        subscriptions.add(subscription);
    }
}
