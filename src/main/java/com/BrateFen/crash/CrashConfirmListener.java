/*
 * Handles the crash dialog's confirm button: it closes the dialog, then kills the app's own
 * process by its pid.
 */
package com.BrateFen.crash;

import android.content.DialogInterface;

/**
 * 闪退提示框的 “确定”：结束进程
 */
class CrashConfirmListener implements DialogInterface.OnClickListener {
    final CrashDialogTask task;

    CrashConfirmListener(CrashDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Nothing after this line runs; the process ends without further lifecycle callbacks.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
