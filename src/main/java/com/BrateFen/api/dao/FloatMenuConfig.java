/*
 * Gson-mapped settings for a floating menu: an item count, a visibility flag and the list of
 * MenuItem entries. The field initialisers supply 2, true and an empty list when the object is
 * built without those keys. isShow/setShow and isVisible/setVisible read and write the same isShow
 * field, so either pair gives the same result.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FloatMenuConfig implements Serializable {

    /**
     * The JSON key is spelled "menuMum", and the annotation must keep exactly that spelling for
     * the count to be filled.
     */
    @SerializedName("menuMum")
    int menuNum = 2;
    @SerializedName("isShow")
    boolean isShow = true;
    @SerializedName("menu")
    List<MenuItem> menu = new ArrayList<>();

    public List<MenuItem> getMenu() {
        return menu;
    }

    /**
     * Replaces the list reference itself, so passing null makes getMenu return null.
     */
    public void setMenu(List<MenuItem> menu) {
        this.menu = menu;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }


    @Override
    public String toString(){
        return "Float{" +
                "menuMum=" + menuNum +
                ", isShow=" + isShow +
                ", menuList=" + menu +
                '}';
    }

    public boolean isVisible() {
        return isShow;
    }

    public void setVisible(boolean visible) {
        isShow = visible;
    }

    public int getMenuNum() {
        return menuNum;
    }

    public void setMenuNum(int menuNum) {
        this.menuNum = menuNum;
    }

}
