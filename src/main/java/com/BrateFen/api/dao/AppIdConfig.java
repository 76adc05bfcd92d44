package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: AppIdConfig
 * 描述: appId配置信息
 */
public class AppIdConfig {

    @SerializedName("appId")
    String appId;

}
