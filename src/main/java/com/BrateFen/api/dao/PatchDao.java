/*
 * Nested patch part of InitDao, mapped from the "Patch", "Path" and "Ver" keys; extending BaseDao
 * lets it carry its own Msg. The two ints read 0 when their keys are absent, and path stays null.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: PatchDao
 * 功能描述: 存储补丁信息
 */
public class PatchDao extends BaseDao{

    @SerializedName("Patch")
    int patch;  // 是否有更新补丁
    @SerializedName("Path")
    String path;  // 下载补丁包的路径
    @SerializedName("Ver")
    int ver;  // 补丁版本号

    public int getPatch() {
        return patch;
    }

    public void setPatch(int patch) {
        this.patch = patch;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
