/*
 * Response that adds the numeric "Offline" key to BaseDao's Msg; a missing key leaves 0.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: OfflineDao
 */
public class OfflineDao extends BaseDao{

    @SerializedName("Offline")
    int offline;

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }
}
