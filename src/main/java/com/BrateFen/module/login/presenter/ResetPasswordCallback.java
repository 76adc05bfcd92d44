/*
 * Reports the password-reset reply to ForgetPasswordPresenter's view. Failures are shown as a
 * toast; on success, the message of the body, parsed as a BaseDao, goes to onResetSuccess.
 */
package com.BrateFen.module.login.presenter;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.BaseDao;
import com.google.gson.Gson;

class ResetPasswordCallback implements ResultCallback<String> {

    final ForgetPasswordPresenter presenter;
    ResetPasswordCallback(ForgetPasswordPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showToast(message);
    }

    @Override
    public void onSuccess(String result) {
        BaseDao baseDao = new Gson().fromJson(result, BaseDao.class);
        String message = baseDao.getMessage();
        presenter.view.onResetSuccess(message);
    }
}
