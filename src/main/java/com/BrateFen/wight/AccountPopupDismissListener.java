/*
 * Runs whenever the account popup closes, by any route: it clears the popup's showing flag and
 * hides the soft keyboard.
 */
package com.BrateFen.wight;

import android.widget.PopupWindow;

/**
 * 账号弹窗关闭监听器
 */
class AccountPopupDismissListener implements PopupWindow.OnDismissListener {
    final AccountPopupEditText2 popup;

    AccountPopupDismissListener(AccountPopupEditText2 popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.popupShowing = false;
        popup.hideKeyboard();
    }
}
