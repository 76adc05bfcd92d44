/*
 * Handles the reply to an SMS-code login: the JSON body is parsed with Gson into a LoginDao, the
 * code the user submitted is stored on it as its password, and the result goes to the
 * LoginPresenter's view; a failure message is passed on unchanged.
 */
package com.BrateFen.module.login.presenter;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.LoginDao;
import com.google.gson.Gson;

class CodeLoginCallback implements ResultCallback<String> {

    final LoginPresenter presenter;
    final String code;

    CodeLoginCallback(LoginPresenter presenter, String code) {
        this.presenter=presenter;
        this.code=code;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.onLoginFailed(message);
    }

    @Override
    public void onSuccess(String result) {
        LoginDao loginDao = new Gson().fromJson(result, LoginDao.class);

        loginDao.setPassword(code);
        presenter.view.onLoginSuccess(loginDao);
    }
}
