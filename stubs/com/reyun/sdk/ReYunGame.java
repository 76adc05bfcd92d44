/*
 * Each method turns its arguments into one space-separated line, led by a word such as init or
 * payment, and appends it to the shared static calls list; the init line ends with whether a
 * context was passed.
 */
package com.reyun.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Reyun game-statistics SDK (ReYunGame): only the members that
 * cn.sysazo.hotManager.HotCloudRunM calls; each call is kept in {@link #calls} instead of being
 * sent anywhere.
 */
public class ReYunGame {

    public enum Gender { F }

    public enum QuestStatus { f }

    public static final List<String> calls = new ArrayList<>();

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        calls.add("init " + appKey + " " + channelId + " " + (context != null));
    }

    public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender, String age, String serverId, String campaignId) {
        calls.add("register " + accountId + " " + accountType + " " + gender + " " + age + " " + serverId + " " + campaignId);
    }

    public static void setLoginWithAccountID(String accountId, int level, String serverId, String roleName, Gender gender, String age) {
        calls.add("login " + accountId + " " + level + " " + serverId + " " + roleName + " " + gender + " " + age);
    }

    public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) {
        calls.add("paymentStart " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount
                + " " + virtualCoinAmount + " " + iapName + " " + iapAmount);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount, int level) {
        calls.add("payment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount
                + " " + virtualCoinAmount + " " + iapName + " " + iapAmount + " " + level);
    }

    public static void setEconomy(String itemName, int itemAmount, float itemTotalPrice) {
        calls.add("economy " + itemName + " " + itemAmount + " " + itemTotalPrice);
    }

    public static void setQuest(String questId, QuestStatus questStatus, String questType) {
        calls.add("quest " + questId + " " + questStatus + " " + questType);
    }

    public static void exitSdk() {
        calls.add("exit");
    }
}
