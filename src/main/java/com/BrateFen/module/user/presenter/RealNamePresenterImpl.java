/*
 * Real-name presenter with two requests that both read the current user's token: checkVerified
 * sends it via requestType6, and verify adds the name and ID number and sends them via
 * requestType26. Each request is signed with appKey+appSecret, wrapped in a LoadingSubscriber and
 * kept in a CompositeSubscription so stop can clear it.
 */
package com.BrateFen.module.user.presenter;

import android.content.Context;

import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.user.contract.realname.RealNamePresenter;
import com.BrateFen.module.user.contract.realname.RealNameView;
import com.BrateFen.request.RequestParams;
import com.BrateFen.user.UserManager;

import rx.subscriptions.CompositeSubscription;

/**
 * 实名认证：RealName 查询，UserReal 提交
 */
public class RealNamePresenterImpl implements RealNamePresenter {

    RealNameView view;
    private CompositeSubscription subscriptions;

    public RealNamePresenterImpl(RealNameView view) {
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
    public void checkVerified(Context context) {
        // Results go to RealNameCheckCallback, which only updates the view when the user is
        // already verified.
        String data = RequestUtils.sign(RequestParams.userCodeParams(context, UserManager.getInstance().getCurrentUser().getToken()), AppConfig.appKey + AppConfig.appSecret);
        subscriptions.add(ApiClient.getInstance().requestType6(data, new LoadingSubscriber<String>(true, context, new RealNameCheckCallback(this))));
    }

    @Override
    public void verify(Context context, String name, String idCard) {
        // The name and ID number are sent as given; on success RealNameCallback clears
        // AppConfig.realNameRequired.
        String data = RequestUtils.sign(RequestParams.realNameParams(context, name, idCard, UserManager.getInstance().getCurrentUser().getToken()), AppConfig.appKey + AppConfig.appSecret);
        subscriptions.add(ApiClient.getInstance().requestType26(data, new LoadingSubscriber<String>(true, context, new RealNameCallback(this))));
    }
}
