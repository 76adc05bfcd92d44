/*
 * Base of the response types: maps the JSON "Msg" key to message and makes the object
 * Serializable, and every subclass inherits both.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文件名称: BaseDao
 * 功能描述: 返回信息DAO的基类，定义共有字段
 */
public class BaseDao implements Serializable {

    @SerializedName("Msg")
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
