/*
 * Pairs a card-adding presenter with its view: the presenter takes a filled UnionCardDao, and the
 * view answers through showSuccess or showCardError.
 */
package com.BrateFen.module.pay.contract;

import android.content.Context;

import com.BrateFen.api.dao.UnionCardDao;
import com.BrateFen.module.BasePresenter;
import com.BrateFen.module.BaseView;

public class CardContract {
    public interface CardPresenter extends BasePresenter {
        void addCard(Context context, UnionCardDao unionCardDao);
    }

    public interface CardView extends BaseView<CardPresenter> {
        void showSuccess(String message);

        void showCardError(String error);
    }
}
