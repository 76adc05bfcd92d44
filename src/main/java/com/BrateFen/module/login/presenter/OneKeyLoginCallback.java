package com.BrateFen.module.login.presenter;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.LoginDao;
import com.google.gson.Gson;

class OneKeyLoginCallback implements ResultCallback<String> {

    final String account;
    final OneKeyLoginPresenterImpl presenter;

    OneKeyLoginCallback(OneKeyLoginPresenterImpl onekeyLoginPresenter, String account) {
        this.presenter =onekeyLoginPresenter;
        this.account = account;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.onQuickLoginFailed(message);
    }

    @Override
    public void onSuccess(String result) {
        LoginDao loginDao = new Gson().fromJson(result, LoginDao.class);

         loginDao.setPassword(account);
        presenter.view.onQuickLoginSuccess(loginDao);
    }
}
