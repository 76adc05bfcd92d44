/*
 * Handles the bound-card list for UnionInfoPresenterImpl.loadCards. The success body is parsed
 * with Gson into one UnionInfoDao and passed whole to showCards. A failure message is passed to
 * the view's error method.
 */
package com.BrateFen.module.account.query;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.UnionInfoDao;
import com.google.gson.Gson;

class CardListCallback implements ResultCallback<String> {
    final UnionInfoPresenterImpl presenter;

    CardListCallback(UnionInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String failureMsg) {
        presenter.view.showDeleteError(failureMsg);
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // 解析成UnionInfoDao对象
        UnionInfoDao unionInfoDao = gson.fromJson(result, UnionInfoDao.class);
        presenter.view.showCards(unionInfoDao);
    }
}
