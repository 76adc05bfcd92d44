/*
 * Dismiss listener for the exit dialog: when the dialog closes, the float window is shown again
 * only if the static login flag is still set.
 */
package com.BrateFen.sdk;

import android.content.DialogInterface;

import com.BrateFen.module.point.FloatWindowManager;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final SdkController controller;

    DialogDismissListener(SdkController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (SdkController.isLoggedIn) {
            FloatWindowManager.getInstance().show();
        }
    }
}
