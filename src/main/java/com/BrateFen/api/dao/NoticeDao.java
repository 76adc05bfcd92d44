/*
 * Nested notice part of InitDao: a numeric "Notice" value and the "Content" text, plus BaseDao's
 * Msg. notice reads 0 when its key is absent, and toString leaves out the message.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: NoticeDao
 * 功能描述: 用于存储公告信息
 */
public class NoticeDao extends BaseDao{

    @SerializedName("Notice")
    int notice;
    @SerializedName("Content")
    String content;

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "NoticeDao{" +
                "Notice=" + notice +
                ", Content=" + content +
                '}';
    }
}
