/*
 * Gson-mapped account entry holding the user code, user name, mobile, last login time and last
 * game, all kept as the strings the server sends; AccountListDao holds a list of these. It neither
 * extends BaseDao nor implements Serializable, so it has no Msg.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: AccountDao
 * 功能描述: 账户信息类
 */
public class AccountDao {
    // 账户相关信息
    @SerializedName("UserCode")
    String userCode;
    @SerializedName("UserName")
    String userName;
    /**
     * Mobile is a string here, while LoginDao and BindPhoneDao map their "Mobile" key to an int.
     */
    @SerializedName("Mobile")
    String mobile;
    @SerializedName("LastTime")
    String lastTime;   // 最后登陆的时间
    @SerializedName("LastGame")
    String lastGame; // 最后登陆的游戏

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastGame() {
        return lastGame;
    }

    public void setLastGame(String lastGame) {
        this.lastGame = lastGame;
    }
}
