/*
 * One payment record row mapped from the lower-case keys orderId, amount, time and status. The
 * amount and time stay as the strings the server sends, and status is an int that reads 0 when its
 * key is missing. The class is Serializable, like the PayRecordDao that holds an array of these
 * rows.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文件名称: PayRecordDataDao
 * 描述: 支付记录类
 */
public class PayRecordDataDao implements Serializable {

    @SerializedName("orderId")
    String orderId;
    @SerializedName("amount")
    String amount;    // 订单金额
    @SerializedName("time")
    String time;    // 支付时间
    @SerializedName("status")
    int status;        // 状态

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * status is wrapped in quotes like the string fields even though it is an int, so a missing
     * status prints as '0'.
     */
    @Override
    public String toString() {
        return "PayRecordDataDao{" +
                "orderId='" + orderId + '\'' +
                ", amount='" + amount + '\'' +
                ", time='" + time + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
