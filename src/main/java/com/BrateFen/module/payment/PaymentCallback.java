/*
 * Handles the reply to a pay-order request. A failure shows a short toast with the error text. A
 * success parses the JSON into a PayOrderDao and fills its reserved slots from the PaymentInfo
 * captured when the request was sent. The parsed channel then picks the route: the SDK channel
 * from AppConfig hands the filled order to SdkManager, and any other channel opens
 * BaseAccountActivity with the raw response text.
 */
package com.BrateFen.module.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.PayOrderDao;
import com.BrateFen.common.PaymentInfo;
import com.BrateFen.sdk.SdkManager;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.google.gson.Gson;

class PaymentCallback implements ResultCallback<String> {

    final PaymentRequester owner;
    final Context context;
    final PaymentInfo info;

    PaymentCallback(PaymentRequester owner, Context context, PaymentInfo info) {
        this.owner = owner;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onFailure(String errorMsg) {
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        PayOrderDao payOrderDao = new Gson().fromJson(response, PayOrderDao.class);
        // The reserved slots follow the getters in call order, except that slot 9 takes the
        // balance and slot 10 the VIP value.
        payOrderDao.setReserved1(info.getBillNo());
        payOrderDao.setReserved2(info.getProductId());
        payOrderDao.setReserved3(info.getExtraInfo());
        payOrderDao.setReserved4(info.getServerName());
        payOrderDao.setReserved5(info.getServerId());
        payOrderDao.setReserved6(info.getRoleName());
        payOrderDao.setReserved7(info.getRoleId());
        payOrderDao.setReserved8(info.getLevel());
        payOrderDao.setReserved10(info.getVip());
        payOrderDao.setReserved9(info.getBalance());
        payOrderDao.setReserved11(info.getCurrency());
        payOrderDao.setReserved12(info.getPartyName());

        // Calling equals on the config value means an order with no channel takes the activity
        // route instead of throwing.
        if (AppConfig.sdkPayChannel.equals(payOrderDao.getChannel())) {
            SdkManager.getInstance().pay(context, payOrderDao);
        } else {
            // This route forwards the original response string, so the reserved values set above
            // do not travel with it.
            Intent intent = new Intent(context, BaseAccountActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("pay_info", response);
            intent.putExtras(bundle);
            intent.putExtra("showingType", 2);
            context.startActivity(intent);
        }
    }
}
