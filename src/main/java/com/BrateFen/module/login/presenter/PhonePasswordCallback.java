package com.BrateFen.module.login.presenter;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.LoginDao;
import com.google.gson.Gson;

class PhonePasswordCallback implements ResultCallback<String> {

    final String account;
    final LoginPresenter presenter;

    PhonePasswordCallback(LoginPresenter loginPRESETER, String account) {
        this.presenter =loginPRESETER;
        this.account = account;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.onLoginFailed(message);
    }

    @Override
    public void onSuccess(String result) {
        LoginDao loginDao = new Gson().fromJson(result, LoginDao.class);

         loginDao.setPassword(account);
        presenter.view.onLoginSuccess(loginDao);
    }
}
