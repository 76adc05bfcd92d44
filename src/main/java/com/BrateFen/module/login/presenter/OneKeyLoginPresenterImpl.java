/*
 * Sends the one-key login request for QuickLoginContract views. quickLogin hashes the password,
 * builds union-login parameters, signs them with apiSignKey followed by apiSuffix, and hands
 * ApiClient a LoadingSubscriber around OneKeyLoginCallback, which reports to the view field. The
 * constructor registers the presenter with its view, and stop clears all tracked requests.
 */
package com.BrateFen.module.login.presenter;

import android.content.Context;

import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.login.contract.QuickLoginContract;
import com.BrateFen.request.RequestParams;
import com.BrateFen.util2.Md5Utils;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class OneKeyLoginPresenterImpl implements QuickLoginContract.Presenter {

    QuickLoginContract.View view;
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    public OneKeyLoginPresenterImpl(QuickLoginContract.View view) {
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
    public void quickLogin(Context context, String userName, String password) {
        // For password p and key k the digest is MD5 of p + k + p. Only the digest goes into the
        // parameters, while the plain password travels to the callback.
        String encodePassword = Md5Utils.md5(password + AppConfig.apiSignKey + password);
        HashMap<String, Object> requestParams = RequestParams.unionLoginParams(context, userName, encodePassword,0);
        String signKey = AppConfig.apiSignKey + AppConfig.apiSuffix;
        String loginParams = RequestUtils.sign(requestParams, signKey);
        boolean showLoading = true;
        subscription = ApiClient.getInstance().requestType4(loginParams, new LoadingSubscriber(showLoading, context, new OneKeyLoginCallback(this, password)));
        subscriptions.add(subscription);
    }



}
