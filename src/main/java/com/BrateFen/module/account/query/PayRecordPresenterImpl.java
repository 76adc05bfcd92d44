package com.BrateFen.module.account.query;

import android.content.Context;

import com.BrateFen.config.AppConfig;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.module.pay.contract.PayRecordContract;
import com.BrateFen.request.RequestParams;
import com.BrateFen.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the paged pay-record list. It keeps every request it starts in one container so
 * that the view can cancel them together.
 */
public class PayRecordPresenterImpl implements PayRecordContract.PayRecordPresenter {
    /**
     * Package-visible so the callbacks in this package, which are handed this presenter, can reach
     * the view.
     */
    PayRecordContract.PayRecordView view;
    /**
     * Holds only the latest request. Each load overwrites it, while the container keeps every
     * request.
     */
    private Subscription subscription;
    /**
     * Every request is added here so that stop can cancel all of them at once.
     */
    private CompositeSubscription subscriptions;

    /**
     * Presenter初始化
     *
     * @param view View
     */
    public PayRecordPresenterImpl(PayRecordContract.PayRecordView view) {
        this.view = view;
        // The view is handed this presenter before the container below exists, so the view must
        // not start a load from inside setPresenter.
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Nothing runs on start. A page loads only when the view calls loadRecords with a page index.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // clear() unsubscribes every pending request but leaves the container usable, so loads can
        // start again after this.
        subscriptions.clear(); // 取消订阅
    }

    /**
     * 账户明细
     *
     * @param context   上下文
     * @param pageIndex 页码
     */
    @Override
    public void loadRecords(Context context, int pageIndex) {
        // Assumes a user is logged in, because getCurrentUser() is dereferenced without a null
        // check.
        String identity = UserManager.getInstance().getCurrentUser().getToken();
        // 对带有页码的参数签名
        String sign = RequestUtils.sign(RequestParams.lengthParams(context, identity, pageIndex),
                AppConfig.appKey + AppConfig.appSecret);
        // 订阅
        subscription = ApiClient.getInstance().getPayRecords(
                sign, identity, new LoadingSubscriber<>(false, context, new PageResponseCallback(this)));
        // Only the latest request is kept in subscription. Earlier ones are still reachable
        // through the container, and that is how stop cancels them.
        subscriptions.add(subscription);// 添加至订阅容器
    }
}
