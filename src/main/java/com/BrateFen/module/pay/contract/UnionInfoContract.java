/*
 * Pairs the bank-card list presenter with its view: the presenter loads cards or deletes one by
 * card number, and the view has callbacks for the list, delete success, and general and delete
 * errors.
 */
package com.BrateFen.module.pay.contract;

import android.content.Context;

import com.BrateFen.api.dao.UnionInfoDao;
import com.BrateFen.module.BasePresenter;
import com.BrateFen.module.BaseView;

public class UnionInfoContract {
    public interface UnionInfoPresenter extends BasePresenter {
        void loadCards(Context context);

        void deleteCard(Context context, String cardNumber);
    }

    public interface UnionInfoView extends BaseView<UnionInfoPresenter> {
        void showCards(UnionInfoDao unionInfoDao);

        void showDeleteSuccess(String message);

        void showError(String error);

        void showDeleteError(String error);
    }
}
