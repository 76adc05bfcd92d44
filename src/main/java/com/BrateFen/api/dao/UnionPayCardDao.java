/*
 * Response holding one bank card entry as a "Name" string and a "Card" string, next to BaseDao's
 * Msg. Both stay null when absent, and with no toString override, printing falls back to the
 * default Object form.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: UnionPayCardDao
 * 功能描述: 用户的银联卡信息
 */
public class UnionPayCardDao extends BaseDao{

    @SerializedName("Name")
    String name;
    @SerializedName("Card")
    String card;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
