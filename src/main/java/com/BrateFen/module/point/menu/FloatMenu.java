/*
 * Lazily created singleton that only stores the application context given to init; getInstance is
 * synchronized so concurrent first calls still produce a single instance.
 */
package com.BrateFen.module.point.menu;

import android.content.Context;

/**
 * 悬浮菜单的全局入口，登录后由 FloatWindowManager.start 初始化
 */
public class FloatMenu {

    private static FloatMenu instance;
    private Context context;

    private FloatMenu() {
    }

    public static synchronized FloatMenu getInstance() {
        if (instance == null) {
            instance = new FloatMenu();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
