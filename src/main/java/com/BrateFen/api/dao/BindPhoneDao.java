/*
 * Response that adds the numeric "Mobile" key to BaseDao's Msg; a missing key leaves 0, and
 * toString shows only mobile, not the message.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: BindPhoneDao
 */
public class BindPhoneDao extends BaseDao{

    @SerializedName("Mobile")
    int mobile;

    public int getMobile() {
        return mobile;
    }

    public void setMobile(int mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        return "BindPhoneDao{" +
                "Mobile=" + mobile +
                '}';
    }
}
