/*
 * Gson response model that adds an integer "OneKey" and a string "UserName" to the fields of
 * BindPhoneDao. Its toString also prints the inherited message field. A missing key leaves oneKey
 * at 0 and userName at null.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

public class UnbundlingDao extends BindPhoneDao {

    @SerializedName("OneKey")
    int oneKey;
    @SerializedName("UserName")
    String userName;

    public int getOneKey() {
        return oneKey;
    }

    public void setOneKey(int oneKey) {
        this.oneKey = oneKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "UnbundlingDao{" +
                "OneKey=" + oneKey +
                ", name='" + userName + '\'' +
                "，Msg=" + message+
                '}';
    }
}
