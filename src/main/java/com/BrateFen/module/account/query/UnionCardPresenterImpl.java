package com.BrateFen.module.account.query;

import android.content.Context;

import com.BrateFen.config.AppConfig;
import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.dao.UnionCardDao;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.module.pay.contract.CardContract;
import com.BrateFen.request.RequestParams;
import com.BrateFen.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for binding a card. It is the only request type this view issues.
 */
public class UnionCardPresenterImpl implements CardContract.CardPresenter {
    /**
     * Package-visible so CardAddCallback in this package can reach the view.
     */
    CardContract.CardView view;
    /**
     * Overwritten by every addCard call. The container holds the earlier ones.
     */
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    /**
     * Registers itself with the view first, and then creates the container that stop clears.
     */
    public UnionCardPresenterImpl(CardContract.CardView view) {
        this.view = view;
        this.view.setPresenter(this);
        // The container is created after setPresenter. Calling addCard from inside setPresenter
        // would hit a null container.
        subscriptions = new CompositeSubscription();
    }

    /**
     * Nothing runs on start. A request is sent only when the view calls addCard.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Cancels a pending bind request, so CardAddCallback will not touch the view after this.
        subscriptions.clear();
    }

    /**
     * 绑定用户
     *
     * @param context 上下文
     * @param dao     绑定的用户
     */
    @Override
    public void addCard(Context context, UnionCardDao dao) {
        // Assumes a user is logged in, because getCurrentUser() is dereferenced without a null
        // check.
        String identity = UserManager.getInstance().getCurrentUser().getToken();
        // 对带有绑定用户的参数签名
        String sign = RequestUtils.sign(RequestParams.unionCardParams(context, identity, dao),
                AppConfig.appKey + AppConfig.appSecret);
        // 订阅
        subscription = ApiClient.getInstance()
                .addUnionCard(sign, identity, new LoadingSubscriber<>(true, context, new CardAddCallback(this)));
        // The container holds every bind request started until stop clears them.
        subscriptions.add(subscription);
    }

}
