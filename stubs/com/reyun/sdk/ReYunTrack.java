package com.reyun.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Reyun ad-attribution SDK (ReYunTrack): only the members that
 * cn.sysazo.hotManager.HotCloudAdvM calls; each call is kept in {@link #calls} instead of being
 * sent anywhere.
 */
public class ReYunTrack {

    public static final List<String> calls = new ArrayList<>();

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        calls.add("init " + appKey + " " + channelId + " " + (context != null));
    }

    public static void setRegisterWithAccountID(String accountId) {
        calls.add("register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        calls.add("login " + accountId);
    }

    public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        calls.add("paymentStart " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        calls.add("payment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
    }

    public static void exitSdk() {
        calls.add("exit");
    }
}
