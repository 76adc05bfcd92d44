/*
 * Pairs the payment presenter with its view. Each start method takes an order id for one channel.
 * The view has one callback per channel to open the returned code URL, plus an error callback.
 */
package com.BrateFen.module.pay.contract;

import android.content.Context;

import com.BrateFen.api.dao.PayViewUnionPayDao;
import com.BrateFen.api.dao.PayViewAlipayDao;
import com.BrateFen.api.dao.PayViewWechatDao;
import com.BrateFen.module.BasePresenter;
import com.BrateFen.module.BaseView;

public class PayContract {
    public interface PayPresenter extends BasePresenter {
        void startAlipay(Context context, String orderId);

        void startWechat(Context context, String orderId);

        void startUnionPay(Context context, String orderId);
    }

    public interface PayView extends BaseView<PayPresenter> {
        void openAlipayUrl(PayViewAlipayDao payViewAlipayDao);

        void openUnionPayUrl(PayViewUnionPayDao payViewUnionPayDao);

        void openH5Url(PayViewWechatDao payViewWechatDao);

        void showPayError(String error);
    }
}
