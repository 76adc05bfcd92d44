/*
 * Response that adds the numeric "OneKey" key to BaseDao's Msg; a missing key leaves 0, and
 * toString prints it under the label BindAccountDao.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: OneKeyDao
 */
public class OneKeyDao extends BaseDao{

    @SerializedName("OneKey")
    int oneKey;

    public int getOneKey() {
        return oneKey;
    }

    public void setOneKey(int oneKey) {
        this.oneKey = oneKey;
    }

    @Override
    public String toString() {
        return "BindAccountDao{" +
                "OneKey=" + oneKey +
                '}';
    }
}
