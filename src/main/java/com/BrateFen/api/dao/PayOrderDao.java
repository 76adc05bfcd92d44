/*
 * Gson-mapped payment order reply. It holds the order id, channel, amount, subject and extension
 * data as strings, and the array of payment methods on offer. The amount stays the server's
 * string, so callers parse it before any arithmetic. Twelve further private string fields,
 * reserved1 to reserved12, carry no annotation and each has a plain getter and setter.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: PayOrderDao
 * 功能描述: 支付订单信息
 */
public class PayOrderDao extends BaseDao{

    @SerializedName("OrderId")
    String orderId;
    @SerializedName("Channel")
    String channel;   // 支付渠道
    @SerializedName("Amount")
    String amount;    // 订单金额
    @SerializedName("Subject")
    String subject;    // 支付标题
    @SerializedName("Ext")
    String ext;        // 扩展数据
    /**
     * Each PayTypeDao element describes one method through its Id, Close, Name and Value keys; the
     * array stays null when the key is absent.
     */
    @SerializedName("PayType")
    PayTypeDao[] payType;      // 支付方式列表
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;
    private String reserved6;
    private String reserved7;
    private String reserved8;
    private String reserved9;
    private String reserved10;
    private String reserved11;
    private String reserved12;



    /**
     * Returns the stored array itself rather than a copy, so changes to its elements, such as
     * PayTypeDao.setSelected, are seen through this order.
     */
    public PayTypeDao[] getPayType() {
        return payType;
    }

    public void setPayType(PayTypeDao[] payType) {
        this.payType = payType;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * The reserved getters and setters appear out of numeric order; each pair reads or writes only
     * the field with its own number.
     */
    public String getReserved11() {
        return reserved11;
    }

    public void setReserved11(String reserved11) {
        this.reserved11 = reserved11;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    public String getReserved9() {
        return reserved9;
    }

    public void setReserved9(String reserved9) {
        this.reserved9 = reserved9;
    }

    public String getReserved10() {
        return reserved10;
    }

    public void setReserved10(String reserved10) {
        this.reserved10 = reserved10;
    }

    public String getReserved12() {
        return reserved12;
    }

    public void setReserved12(String reserved12) {
        this.reserved12 = reserved12;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public String getReserved5() {
        return reserved5;
    }

    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public String getReserved6() {
        return reserved6;
    }

    public void setReserved6(String reserved6) {
        this.reserved6 = reserved6;
    }

    public String getReserved8() {
        return reserved8;
    }

    public void setReserved8(String reserved8) {
        this.reserved8 = reserved8;
    }

    public String getReserved7() {
        return reserved7;
    }

    public void setReserved7(String reserved7) {
        this.reserved7 = reserved7;
    }

    /**
     * payType is concatenated directly, so the output shows the array's type-and-hash form instead
     * of the payment methods.
     */
    @Override
    public String toString() {
        return "PayOrderDao{" +
                "OrderId='" + orderId + '\'' +
                ", Channel='" + channel + '\'' +
                ", Amount='" + amount + '\'' +
                ", Subject='" + subject + '\'' +
                ", Ext='" + ext + '\'' +
                ", PayType='" + payType + '\'' +
                '}';
    }
}
