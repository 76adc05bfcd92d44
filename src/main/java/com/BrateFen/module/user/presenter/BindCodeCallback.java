/*
 * Result callback for the bind-phone code request: failures go to the view's toast, and a success
 * body is parsed as BaseDao so its message reaches onCodeSent.
 */
package com.BrateFen.module.user.presenter;

import com.BrateFen.api.dao.BaseDao;
import com.BrateFen.api.http.callback.ResultCallback;
import com.google.gson.Gson;

/**
 * 绑定手机验证码已发送
 */
class BindCodeCallback implements ResultCallback<String> {
    final BindPhonePresenterImpl presenter;

    BindCodeCallback(BindPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showToast(message);
    }

    @Override
    public void onSuccess(String result) {
        BaseDao dao = new Gson().fromJson(result, BaseDao.class);
        presenter.view.onCodeSent(dao.getMessage());
    }
}
