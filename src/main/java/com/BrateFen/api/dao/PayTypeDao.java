/*
 * One payment method in a PayOrderDao, mapped from the "Id", "Close", "Name" and "Value" keys,
 * plus a selected flag that only setSelected changes in the shown code. It is Serializable, like
 * the order that holds it.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文件名称: PayTypeDao
 * 描述: 支付类
 */
public class PayTypeDao implements Serializable{

    @SerializedName("Id")
    int id;

    @SerializedName("Close")
    int close;

    @SerializedName("Name")
    String name;

    @SerializedName("Value")
    String value;

    // 默认值为 false
    boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Shows id, close and name, but not value or selected.
     */
    @Override
    public String toString() {
        return "PayTypeDao{" +
                "Id='" + id + '\'' +
                ", Close='" + close + '\'' +
                ", Name='" + name + '\'' +
                '}';
    }
}
