/*
 * Callback for the account change request: the failure text goes to showToast, and a success body
 * is parsed as BaseDao whose message is handed to onChangeSuccess.
 */
package com.BrateFen.module.user.presenter;

import com.BrateFen.api.dao.BaseDao;
import com.BrateFen.api.http.callback.ResultCallback;
import com.google.gson.Gson;

/**
 * 修改账号结果
 */
class ChangeAccountCallback implements ResultCallback<String> {
    final ChangeAccountPresenterImpl presenter;

    ChangeAccountCallback(ChangeAccountPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showToast(message);
    }

    @Override
    public void onSuccess(String result) {
        BaseDao dao = new Gson().fromJson(result, BaseDao.class);
        presenter.view.onChangeSuccess(dao.getMessage());
    }
}
