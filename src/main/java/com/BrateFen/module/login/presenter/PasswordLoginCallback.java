/*
 * Handles the password-login reply for LoginPresenter: the body is parsed into a LoginDao, the
 * plain password from the request is set on it, and the view is told of success. A failure message
 * goes to onLoginFailed unchanged.
 */
package com.BrateFen.module.login.presenter;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.LoginDao;
import com.google.gson.Gson;

class PasswordLoginCallback implements ResultCallback<String> {

    final String password;
    final LoginPresenter presenter;

    PasswordLoginCallback(LoginPresenter presenter, String password) {
        this.presenter =presenter;
        this.password = password;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.onLoginFailed(message);
    }

    @Override
    public void onSuccess(String result) {
        LoginDao loginDao = new Gson().fromJson(result, LoginDao.class);

         loginDao.setPassword(password);
        presenter.view.onLoginSuccess(loginDao);
    }
}
