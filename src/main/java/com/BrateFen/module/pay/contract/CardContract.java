package com.BrateFen.module.pay.contract;

import android.content.Context;

import com.BrateFen.api.dao.UnionCardDao;
import com.BrateFen.module.Callback2;
import com.BrateFen.module.ResultCallback;

/**
 * Pairs the add-card form with the presenter that submits the card.
 */
public class CardContract {
    public interface CardView extends Callback2 {
        void addCard(Context context, UnionCardDao unionCardDao);
    }

    /**
     * showSuccess receives the text to toast once the card is added.
     */
    public interface CardPresenter extends ResultCallback<CardView> {
        void showSuccess(String message);

        void showCardError(String error);
    }
}
