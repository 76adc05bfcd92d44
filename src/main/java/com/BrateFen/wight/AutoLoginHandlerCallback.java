/*
 * Handles AutoLoginDialog's delayed message. If no switch was recorded, it sets the flag before
 * calling onAutoLogin, so a later stop or back press reports nothing.
 */
package com.BrateFen.wight;

import android.os.Handler;
import android.os.Message;

/**
 * 自动登录Handler回调
 */
class AutoLoginHandlerCallback implements Handler.Callback {
    final AutoLoginDialog dialog;

    AutoLoginHandlerCallback(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!dialog.accountSwitched) {
            dialog.accountSwitched = true;
            dialog.listener.onAutoLogin();
        }
        // Returning false lets the Handler go on to its own handleMessage.
        return false;
    }
}
