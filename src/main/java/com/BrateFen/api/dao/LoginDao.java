/*
 * Gson-mapped login reply. It holds the user code and name, the login and secret tokens, numeric
 * Mobile, IDCard and OneKey values, the mobile number and the account name. A password field
 * carries no JSON key annotation. The four string fields set to "" start out empty rather than
 * null, while mobileNum and accountName have no initialiser and stay null when absent.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: LoginDao
 * 功能描述: 登陆返回信息
 */
public class LoginDao extends BaseDao{

    @SerializedName("UserCode")
    String userCode ="";
    @SerializedName("UserName")
    String userName = "";
    @SerializedName("LoginToken")
    String loginToken = "";
    @SerializedName("SecretToken")
    String secretToken = "";
    /**
     * Mobile, IDCard and OneKey are ints, while mobileNum holds the number itself as a string;
     * missing int keys leave 0.
     */
    @SerializedName("Mobile")
    int mobile;
    @SerializedName("IDCard")
    int idCard;
    @SerializedName("OneKey")
    int oneKey;
    String password = "";
    @SerializedName("MobileNum")
    String mobileNum;
    @SerializedName("AccountName")
    String accountName;

    /**
     * Every field goes into the output, including both tokens and password, which is labelled
     * l_password.
     */
    @Override
    public String toString() {
        return "LoginDao{" +
                "UserCode='" + userCode + '\'' +
                ", UserName='" + userName + '\'' +
                ", LoginToken='" + loginToken + '\'' +
                ", SecretToken='" + secretToken + '\'' +
                ", Mobile=" + mobile +
                ", IDCard=" + idCard +
                ", OneKey=" + oneKey +
                ", l_password='" + password + '\'' +
                ", MobileNum=" + mobileNum +
                ", AccountName='" + accountName + '\'' +
                '}';
    }

    public int getOneKey() {
        return oneKey;
    }

    public void setOneKey(int oneKey) {
        this.oneKey = oneKey;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getSecretToken() {
        return secretToken;
    }

    public void setSecretToken(String secretToken) {

    }



    public int getMobile() {
        return mobile;
    }

    public void setMobile(int mobile) {
        this.mobile = mobile;
    }

    public int getIdCard() {
        return idCard;
    }

    public void setIdCard(int idCard) {
        this.idCard = idCard;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
