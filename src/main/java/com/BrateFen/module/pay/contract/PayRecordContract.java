/*
 * Pairs the payment-record presenter with its view: loadRecords requests a list of the given page
 * size, and the view gets the list through showRecords or a message through showError.
 */
package com.BrateFen.module.pay.contract;

import android.content.Context;

import com.BrateFen.api.dao.PayRecordDataDao;
import com.BrateFen.module.BasePresenter;
import com.BrateFen.module.BaseView;

import java.util.ArrayList;

public class PayRecordContract {

    public interface PayRecordPresenter extends BasePresenter {
        void loadRecords(Context context, int pageSize);
    }

    public interface PayRecordView extends BaseView<PayRecordPresenter> {
        void showRecords(ArrayList<PayRecordDataDao> records);

        void showError(String error);
    }
}
