/*
 * Handles the result of PayPresenterImpl.startWechat. The success body is parsed with Gson into
 * PayViewWechatDao and passed to openH5Url, and failure messages go to showPayError like the other
 * payment callbacks.
 */
package com.BrateFen.module.account.query;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.PayViewWechatDao;
import com.google.gson.Gson;

class WechatPayCallback implements ResultCallback<String> {
    final PayPresenterImpl presenter;

    WechatPayCallback(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String failureMsg) {
        presenter.view.showPayError(failureMsg);
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // 解析成PayViewWechatDao对象
        PayViewWechatDao payViewWechatDao = gson.fromJson(result, PayViewWechatDao.class);
        presenter.view.openH5Url(payViewWechatDao);
    }
}
