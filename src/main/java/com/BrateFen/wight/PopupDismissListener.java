/*
 * Whenever RecordEditText's popup closes, clears its showing flag and hides the soft keyboard.
 */
package com.BrateFen.wight;

import android.widget.PopupWindow;

/**
 * PopupWindow关闭监听器
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RecordEditText popup;

    PopupDismissListener(RecordEditText popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.popupShowing = false;
        popup.hideKeyboard();
    }
}
