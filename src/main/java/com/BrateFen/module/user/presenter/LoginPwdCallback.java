/*
 * Routes the password-change result to the view: the failure text goes to showError, and a success
 * body is parsed as BaseDao with its message passed to onSuccess.
 */
package com.BrateFen.module.user.presenter;

import com.BrateFen.api.dao.BaseDao;
import com.BrateFen.api.http.callback.ResultCallback;
import com.google.gson.Gson;

/**
 * 原密码改密结果
 */
class LoginPwdCallback implements ResultCallback<String> {
    final LoginPwdPresenterImpl presenter;

    LoginPwdCallback(LoginPwdPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showError(message);
    }

    @Override
    public void onSuccess(String result) {
        BaseDao dao = new Gson().fromJson(result, BaseDao.class);
        presenter.view.onSuccess(dao.getMessage());
    }
}
