/*
 * One floating-menu entry with an icon address and an action string, both mapped by Gson. It is
 * Serializable like the FloatMenuConfig that lists it, and toString labels action as "url".
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuItem implements Serializable{

    @SerializedName("iconurl")
    String iconUrl;
    @SerializedName("action")
    String action;

    @Override
    public String toString() {
        return "Menu{" +
                "icon='" + iconUrl + '\'' +
                ", url='" + action + '\'' +
                '}';
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
