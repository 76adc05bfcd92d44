/*
 * Shows a LoginFragment's auto-login dialog when the delayed message posted by restoreLoginState
 * arrives.
 */
package com.BrateFen.module.login.view;

import android.os.Handler;
import android.os.Message;

class DialogShowHandler implements Handler.Callback {
    final LoginFragment fragment;

    DialogShowHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // LoginFragment.onPause sets dialog to null, so a message delivered after a pause shows
        // nothing.
        if (fragment.dialog != null) {
            fragment.dialog.show();
        }
        return false;
    }
}
