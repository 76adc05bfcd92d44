/*
 * Turns the response of the request started by PayPresenterImpl.startAlipay into a view call. A
 * failure message goes to showPayError. A success body is parsed with Gson into PayViewAlipayDao
 * and handed to openAlipayUrl.
 */
package com.BrateFen.module.account.query;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.PayViewAlipayDao;
import com.google.gson.Gson;

class AlipayCallback implements ResultCallback<String> {
    final PayPresenterImpl presenter;

    AlipayCallback(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String failureMsg) {
        presenter.view.showPayError(failureMsg);
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // 解析成PayViewAlipayDao对象
        PayViewAlipayDao payViewAlipayDao = gson.fromJson(result, PayViewAlipayDao.class);
        presenter.view.openAlipayUrl(payViewAlipayDao);
    }
}
