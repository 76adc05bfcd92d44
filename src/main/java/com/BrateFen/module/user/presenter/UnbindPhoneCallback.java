/*
 * Handles the unbind result: on success it turns off mobile login and clears the bound phone in
 * AppConfig, then passes the message and the response's user name to the view.
 */
package com.BrateFen.module.user.presenter;

import com.BrateFen.api.dao.UnbundlingDao;
import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.config.AppConfig;
import com.google.gson.Gson;

/**
 * 解绑成功后账号中心显示未绑定
 */
class UnbindPhoneCallback implements ResultCallback<String> {
    final UnbindPhonePresenterImpl presenter;

    UnbindPhoneCallback(UnbindPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showError(message);
    }

    @Override
    public void onSuccess(String result) {
        UnbundlingDao dao = new Gson().fromJson(result, UnbundlingDao.class);
        AppConfig.mobileLoginEnabled = false;
        AppConfig.boundPhone = "";
        presenter.view.onSuccess(dao.getMessage(), dao.getUserName());
    }
}
