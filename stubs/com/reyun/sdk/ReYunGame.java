package com.reyun.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the Reyun game-statistics SDK (ReYunGame), which is not served here. Only the
 * members that cn.sysazo.hotManager.HotCloudRunM calls; each call is kept in {@link #calls}
 * instead of being sent anywhere.
 */
public class ReYunGame {

    public enum Gender { F }

    public enum QuestStatus { f }

    public static final List<String> calls = new ArrayList<>();

    public static void initWithKeyAndChannelId(Context context, String arg2, String arg3) {
        calls.add("init " + arg2 + " " + arg3 + " " + (context != null));
    }

    public static void setRegisterWithAccountID(String arg1, String arg2, Gender arg3, String arg4, String arg5, String arg6) {
        calls.add("register " + arg1 + " " + arg2 + " " + arg3 + " " + arg4 + " " + arg5 + " " + arg6);
    }

    public static void setLoginWithAccountID(String arg1, int arg2, String arg3, String arg4, Gender arg5, String arg6) {
        calls.add("login " + arg1 + " " + arg2 + " " + arg3 + " " + arg4 + " " + arg5 + " " + arg6);
    }

    public static void setPaymentStart(String arg1, String arg2, String arg3, float arg4, float arg5, String arg6, int arg7) {
        calls.add("paymentStart " + arg1 + " " + arg2 + " " + arg3 + " " + arg4
                + " " + arg5 + " " + arg6 + " " + arg7);
    }

    public static void setPayment(String arg1, String arg2, String arg3, float arg4, float arg5, String arg6, int arg7, int arg8) {
        calls.add("payment " + arg1 + " " + arg2 + " " + arg3 + " " + arg4
                + " " + arg5 + " " + arg6 + " " + arg7 + " " + arg8);
    }

    public static void setEconomy(String arg1, int arg2, float arg3) {
        calls.add("economy " + arg1 + " " + arg2 + " " + arg3);
    }

    public static void setQuest(String arg1, QuestStatus arg2, String arg3) {
        calls.add("quest " + arg1 + " " + arg2 + " " + arg3);
    }

    public static void exitSdk() {
        calls.add("exit");
    }
}
