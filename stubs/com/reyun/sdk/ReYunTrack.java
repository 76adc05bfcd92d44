package com.reyun.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the Reyun ad-attribution SDK (ReYunTrack), which is not served here. Only the
 * members that cn.sysazo.hotManager.HotCloudAdvM calls; each call is kept in {@link #calls}
 * instead of being sent anywhere.
 */
public class ReYunTrack {

    public static final List<String> calls = new ArrayList<>();

    public static void initWithKeyAndChannelId(Context context, String arg2, String arg3) {
        calls.add("init " + arg2 + " " + arg3 + " " + (context != null));
    }

    public static void setRegisterWithAccountID(String arg1) {
        calls.add("register " + arg1);
    }

    public static void setLoginSuccessBusiness(String arg1) {
        calls.add("login " + arg1);
    }

    public static void setPaymentStart(String arg1, String arg2, String arg3, float arg4) {
        calls.add("paymentStart " + arg1 + " " + arg2 + " " + arg3 + " " + arg4);
    }

    public static void setPayment(String arg1, String arg2, String arg3, float arg4) {
        calls.add("payment " + arg1 + " " + arg2 + " " + arg3 + " " + arg4);
    }

    public static void exitSdk() {
        calls.add("exit");
    }
}
