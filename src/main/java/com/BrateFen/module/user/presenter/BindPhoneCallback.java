/*
 * Handles the bind request result; on success it updates the global AppConfig phone state with the
 * number captured at request time, then tells the view.
 */
package com.BrateFen.module.user.presenter;

import com.BrateFen.api.dao.BindPhoneDao;
import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.config.AppConfig;
import com.google.gson.Gson;

/**
 * 绑定成功后账号中心显示新手机号
 */
class BindPhoneCallback implements ResultCallback<String> {
    final BindPhonePresenterImpl presenter;
    final String phone;

    BindPhoneCallback(BindPhonePresenterImpl presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showToast(message);
    }

    @Override
    public void onSuccess(String result) {
        BindPhoneDao dao = new Gson().fromJson(result, BindPhoneDao.class);
        // Set before onBindSuccess so the view already sees mobile login enabled and the new
        // number; that number comes from the request, not the response.
        AppConfig.mobileLoginEnabled = true;
        AppConfig.boundPhone = phone;
        presenter.view.onBindSuccess(dao.getMessage());
    }
}
