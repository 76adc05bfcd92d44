package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: AppIdRequest
 * 描述: appId 信息
 */
public class AppIdRequest {

    @SerializedName("appId")
    String appId;

}
