/*
 * Carries one account row's username and password into the delete confirmation dialog, and on
 * confirm passes them with the owning popup to AccountPopupEditText2.removeRecordOf.
 */
package com.BrateFen.wight;

import com.BrateFen.util2.DialogHelper;

/**
 * 用户删除确认回调
 */
class AccountDeleteCallback implements DialogHelper.DialogCallback {
    final String usr;
    final String pwd;
    final AccountPopupItemListener listener;

    AccountDeleteCallback(AccountPopupItemListener listener, String usr, String pwd) {
        this.listener = listener;
        this.usr = usr;
        this.pwd = pwd;
    }

    @Override
    public void onConfirm() {
        // Removes only on confirm, matching the username.
        AccountPopupEditText2.removeRecordOf(listener.popup, usr, pwd);
    }
}
