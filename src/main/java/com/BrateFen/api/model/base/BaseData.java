/*
 * Gson maps the reply envelope's Code, Msg and Data keys onto these fields; ApiClient.DataFunc
 * compares code with CODE_SUCCESS.
 */
package com.BrateFen.api.model.base;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: BaseData
 * 功能描述: 接口返回的外层信封，Code 为 1 时成功，Data 为业务数据
 */
public class BaseData<T> {

    /**
     * Any other Code counts as failure, including 0 when the key is missing and the int keeps its
     * default.
     */
    public static final int CODE_SUCCESS = 1;

    @SerializedName("Code")
    int code;
    @SerializedName("Msg")
    String message;
    @SerializedName("Data")
    T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
