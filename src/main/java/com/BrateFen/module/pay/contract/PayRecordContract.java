package com.BrateFen.module.pay.contract;

import android.content.Context;

import com.BrateFen.api.dao.PayRecordDataDao;
import com.BrateFen.module.Callback2;
import com.BrateFen.module.ResultCallback;

import java.util.ArrayList;

/**
 * Pairs the payment-record screen with the presenter that loads its records.
 */
public class PayRecordContract {

    /**
     * The presenter side; loadRecords takes a page size, not a page index.
     */
    public interface PayRecordPresenter extends Callback2 {
        void loadRecords(Context context, int pageSize);
    }

    /**
     * The screen side; the presenter hands itself back through setPresenter.
     */
    public interface PayRecordView extends ResultCallback<PayRecordPresenter> {
        void showRecords(ArrayList<PayRecordDataDao> records);

        void showError(String error);
    }
}
