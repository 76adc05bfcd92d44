/*
 * Drives the bound-card screen: loadCards fetches the list and deleteCard removes one card by id.
 * Each call signs its parameters using the current user's token and the app key followed by the
 * app secret. It then sends the request through ApiClient in a LoadingSubscriber that forwards to
 * a per-call callback, and records the subscription so stop can cancel every pending request. The
 * constructor hands this presenter to the view through setPresenter.
 */
package com.BrateFen.module.account.query;

import android.content.Context;

import com.BrateFen.config.AppConfig;
import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.module.pay.contract.UnionInfoContract;
import com.BrateFen.request.RequestParams;
import com.BrateFen.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UnionInfoPresenterImpl implements UnionInfoContract.UnionInfoPresenter {
    /**
     * Package-visible so CardListCallback and CardDeleteCallback can reach the view.
     */
    UnionInfoContract.UnionInfoView view;
    /**
     * Holds only the latest request; each load or delete overwrites it.
     */
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    public UnionInfoPresenterImpl(UnionInfoContract.UnionInfoView view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // clear unsubscribes every pending request but leaves the container usable, so loadCards
        // or deleteCard called after stop still works.
        subscriptions.clear();
    }

    /**
     * 获取已绑定用户列表
     *
     * @param context 上下文
     */
    @Override
    public void loadCards(Context context) {
        // Needs a logged-in user, because getToken is called on whatever getCurrentUser returns.
        String identity = UserManager.getInstance().getCurrentUser().getToken();
        String sign = RequestUtils.sign(RequestParams.userInfoParams(context, identity),
                AppConfig.appKey + AppConfig.appSecret);
        // CardListCallback receives the card list.
        subscription = ApiClient.getInstance()
                .getUnionInfo(sign, identity, new LoadingSubscriber<>(true, context, new CardListCallback(this)));
        subscriptions.add(subscription);
    }

    /**
     * 删除已绑定用户
     *
     * @param context 上下文
     * @param cardId  已绑定用户ID
     */
    @Override
    public void deleteCard(Context context, String cardId) {
        String identity = UserManager.getInstance().getCurrentUser().getToken();
        // Only the card id and token go into the signed parameters. The same key-plus-secret
        // string is used as in loadCards.
        String sign = RequestUtils.sign(RequestParams.unionCardQueryParams(context, identity, cardId),
                AppConfig.appKey + AppConfig.appSecret);
        // CardDeleteCallback receives the delete result. It reports the server message, not a new
        // list.
        subscription = ApiClient.getInstance()
                .deleteUnionCard(sign, identity, new LoadingSubscriber<>(true, context, new CardDeleteCallback(this)));
        subscriptions.add(subscription);
    }
}
