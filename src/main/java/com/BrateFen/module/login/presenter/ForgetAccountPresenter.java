/*
 * Starts the account-lookup request for the forget-account screen and tracks it so the screen can
 * cancel it. loadAccounts builds the default parameters, signs them with apiSignKey followed by
 * apiSuffix, and hands ApiClient a FindAccountCallback wrapped in a LoadingSubscriber. That
 * callback writes back through the package-visible view field. The constructor registers the
 * presenter with its view, so the view holds the only reference it needs.
 */
package com.BrateFen.module.login.presenter;

import android.content.Context;

import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.login.contract.ForgetAccountContract;
import com.BrateFen.request.RequestParams;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ForgetAccountPresenter implements ForgetAccountContract.Presenter {

    ForgetAccountContract.View view;
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    public ForgetAccountPresenter(ForgetAccountContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // clear() unsubscribes every tracked request but leaves the CompositeSubscription usable,
        // so loadAccounts still works after stop.
        subscriptions.clear();
    }

    @Override
    public void loadAccounts(Context context) {
        HashMap<String, Object> requestParams = RequestParams.defaultParams(context);
        String signKey = AppConfig.apiSignKey + AppConfig.apiSuffix;
        String accountParams = RequestUtils.sign(requestParams, signKey);
        boolean showLoading = true;
        subscription = ApiClient.getInstance().requestType27(accountParams, new LoadingSubscriber(showLoading, context, new FindAccountCallback(this)));

        subscriptions.add(subscription);
    }

}
