/*
 * Response that adds the numeric "IDCard" key to BaseDao's Msg; a missing key leaves 0, and
 * toString prints only idCard, under the label IDCardDao.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: IdCardDao
 */
public class IdCardDao extends BaseDao{

    @SerializedName("IDCard")
    int idCard;

    public int getIdCard() {
        return idCard;
    }

    public void setIdCard(int idCard) {
        this.idCard = idCard;
    }


    @Override
    public String toString() {
        return "IDCardDao{" +
                "IDCard=" + idCard +
                '}';
    }
}
