/*
 * Callback for the dialog that confirms hiding the float ball; onConfirm shows the ball again.
 */
package com.BrateFen.module.point;

import com.BrateFen.util2.DialogHelper;

/**
 * 隐藏悬浮球确认框：取消时把悬浮球显示回来，确认隐藏后只能摇一摇找回
 */
class ShowDialogCallback implements DialogHelper.DialogCallback {
    final FloatView floatView;

    ShowDialogCallback(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onConfirm() {
        // Restores the ball through the same expandAndShow path the menu uses.
        floatView.expandAndShow();
    }
}
