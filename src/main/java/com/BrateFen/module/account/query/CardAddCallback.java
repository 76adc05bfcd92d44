/*
 * Handles the bind-card result for UnionCardPresenterImpl.addCard. Failures go to showCardError. A
 * success body is parsed into BaseDao, and only its message is shown through showSuccess.
 */
package com.BrateFen.module.account.query;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.BaseDao;
import com.google.gson.Gson;

class CardAddCallback implements ResultCallback<String> {
    final UnionCardPresenterImpl presenter;

    CardAddCallback(UnionCardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String failureMsg) {
        presenter.view.showCardError(failureMsg);
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // 解析成BaseDao对象
        BaseDao baseDao = gson.fromJson(result, BaseDao.class);
        presenter.view.showSuccess(baseDao.getMessage());
    }
}
