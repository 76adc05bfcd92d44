package com.BrateFen.wight;

import com.BrateFen.util2.DialogHelper;

/**
 * 用户删除确认回调
 */
class UserDeleteCallback implements DialogHelper.DialogCallback {
    final String usr;
    final String pwd;
    final UserPopupItemListener listener;

    UserDeleteCallback(UserPopupItemListener listener, String usr, String pwd) {
        this.listener = listener;
        this.usr = usr;
        this.pwd = pwd;
    }

    @Override
    public void onConfirm() {
        // Removal is matched on the username and runs only after the user confirms.
        RecordEditText.removeRecordOf(listener.popup, usr, pwd);
    }
}
