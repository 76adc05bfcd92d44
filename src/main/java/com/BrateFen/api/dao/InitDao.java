/*
 * Gson-mapped reply to the initialisation request: contact details, agreement and privacy
 * addresses, a login value, the channel, an online-time number and nested update, notice and patch
 * objects. NoticeDao and PatchDao extend BaseDao themselves, so each nested object can carry its
 * own Msg besides the top-level one. String and object fields whose keys are absent stay null, and
 * onlineTime stays 0.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: InitDao
 * 功能描述: 初始化信息获取
 */
public class InitDao extends BaseDao{

    @SerializedName("QQ")
    String qq;       // 客服 QQ
    @SerializedName("Phone")
    String phone;    // 联系电话
    @SerializedName("Agreement")
    String agreement;   // 协议地址
    @SerializedName("Privacy")
    String privacy;    // 隐私地址
    /**
     * Login is kept as a raw string; nothing in this class interprets it.
     */
    @SerializedName("Login")
    String login;
    @SerializedName("Update")
    UpdateDao update;   // 更新
    @SerializedName("Notice")
    NoticeDao notice; // 公告信息
    @SerializedName("Channel")
    String channel;    // 渠道信息
    /**
     * onlineTime is the only key here that starts in lower case, so the annotation must keep that
     * exact spelling; a missing key leaves 0.
     */
    @SerializedName("onlineTime")
    int onlineTime;
    /**
     * Decoded as a nested PatchDao; it stays null when the response has no "Patch" key.
     */
    @SerializedName("Patch")
    PatchDao patch;
    @SerializedName("QQGroup")
    String qqGroup;  // QQ 群


    /**
     * Covers every field except patch, and wraps the numeric onlineTime in quotes like the string
     * fields.
     */
    @Override
    public String toString() {
        return "InitDao{" +
                "QQ='" + qq + '\'' +
                ", phone='" + phone + '\'' +
                ", agreement='" + agreement + '\'' +
                ", privacy='" + privacy + '\'' +
                ", Login='" + login + '\'' +
                ", onLineTime='" + onlineTime + '\'' +
                ", Update=" + update +
                ", Notice=" + notice +
                ", Channel='" + channel + '\'' +
                ", qqGroup='" + qqGroup + '\'' +
                '}';
    }

    public NoticeDao getNotice() {
        return notice;
    }

    public void setNotice(NoticeDao notice) {
        this.notice = notice;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public UpdateDao getUpdate() {
        return update;
    }

    public void setUpdate(UpdateDao update) {
        this.update = update;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public PatchDao getPatch() {
        return patch;
    }

    public void setPatch(PatchDao patch) {
        this.patch = patch;
    }
}
