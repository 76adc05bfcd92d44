/*
 * Serves PayPresenterImpl.startUnionPay. On success the parsed object goes to openUnionPayUrl. On
 * failure the message goes to showPayError, the same error path the Alipay and WeChat callbacks
 * use.
 */
package com.BrateFen.module.account.query;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.PayViewUnionPayDao;
import com.google.gson.Gson;

/**
 * Handles the response from the union-pay request. The result is parsed as PayViewUnionPayDao.
 */
class UnionPayCallback implements ResultCallback<String> {
    final PayPresenterImpl presenter;

    UnionPayCallback(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String failureMsg) {
        presenter.view.showPayError(failureMsg);
    }

    @Override
    public void onSuccess(String result) {
        // A new Gson per response keeps the callback free of shared state.
        Gson gson = new Gson();
        // 解析成PayViewUnionPayDao对象
        PayViewUnionPayDao payViewUnionPayDao = gson.fromJson(result, PayViewUnionPayDao.class);
        presenter.view.openUnionPayUrl(payViewUnionPayDao);
    }
}
