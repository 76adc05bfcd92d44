/*
 * Handles a page of account records for PayRecordPresenterImpl.loadRecords. The success body is
 * parsed as PayRecordDao, its data array is copied into a new ArrayList, and the list is shown
 * with showRecords. Failures go to showError.
 */
package com.BrateFen.module.account.query;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.PayRecordDao;
import com.BrateFen.api.dao.PayRecordDataDao;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

class PageResponseCallback implements ResultCallback<String> {
    final PayRecordPresenterImpl presenter;

    PageResponseCallback(PayRecordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String failureMsg) {
        presenter.view.showError(failureMsg);
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // 数组类转化
        PayRecordDataDao[] contents = gson.fromJson(result, PayRecordDao.class).getData();
        // 转化成ArrayList
        ArrayList<PayRecordDataDao> payRecordDaos = new ArrayList<>();
        // Copies in array order, so the view sees records in the server's order. An empty array
        // gives an empty list, while a null data array makes addAll throw NullPointerException.
        Collections.addAll(payRecordDaos, contents);
        presenter.view.showRecords(payRecordDaos);
    }
}
