/*
 * Handles the delete result for UnionInfoPresenterImpl.deleteCard. Failures go to showDeleteError.
 * A success body is parsed into BaseDao so that only its message reaches showDeleteSuccess, and
 * the card list is not reloaded here.
 */
package com.BrateFen.module.account.query;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.BaseDao;
import com.google.gson.Gson;

class CardDeleteCallback implements ResultCallback<String> {
    final UnionInfoPresenterImpl presenter;

    CardDeleteCallback(UnionInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String failureMsg) {
        presenter.view.showDeleteError(failureMsg);
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // 解析成BaseDao对象
        BaseDao baseDao = gson.fromJson(result, BaseDao.class);
        presenter.view.showDeleteSuccess(baseDao.getMessage());
    }
}
