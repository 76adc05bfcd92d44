/*
 * Handles the real-name submit result: on success it clears AppConfig.realNameRequired before
 * calling onSuccess, so later checks of that flag see the user as verified; failures go to
 * showError.
 */
package com.BrateFen.module.user.presenter;

import com.BrateFen.api.dao.BaseDao;
import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.config.AppConfig;
import com.google.gson.Gson;

/**
 * 提交实名信息成功后账号中心显示已认证
 */
class RealNameCallback implements ResultCallback<String> {
    final RealNamePresenterImpl presenter;

    RealNameCallback(RealNamePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showError(message);
    }

    @Override
    public void onSuccess(String result) {
        BaseDao dao = new Gson().fromJson(result, BaseDao.class);
        AppConfig.realNameRequired = false;
        presenter.view.onSuccess(dao.getMessage());
    }
}
