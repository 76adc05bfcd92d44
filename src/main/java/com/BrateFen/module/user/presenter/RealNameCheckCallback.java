/*
 * Parses the status response twice: first as IdCardDao to read the IDCard flag, then, only when
 * that flag is non-zero, as a raw JsonObject to pull RealName and IDNumber for showVerified.
 */
package com.BrateFen.module.user.presenter;

import com.BrateFen.api.dao.IdCardDao;
import com.BrateFen.api.http.callback.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 查询实名状态：IDCard 与登录返回的相同，0 表示还需实名
 */
class RealNameCheckCallback implements ResultCallback<String> {
    final RealNamePresenterImpl presenter;

    RealNameCheckCallback(RealNamePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showMessage(message);
    }

    @Override
    public void onSuccess(String result) {
        IdCardDao dao = new Gson().fromJson(result, IdCardDao.class);
        // A zero flag means verification is still needed; in that case the view is not called at
        // all.
        if (dao.getIdCard() != 0) {
            // 已认证时返回的姓名和身份证号
            JsonObject json = new Gson().fromJson(result, JsonObject.class);
            presenter.view.showVerified(json.get("RealName").getAsString(), json.get("IDNumber").getAsString());
        }
    }
}
