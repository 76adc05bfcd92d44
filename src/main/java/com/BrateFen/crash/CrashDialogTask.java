/*
 * Runnable that shows a dialog which cannot be cancelled, telling the user that the crash log was
 * written to crashLogPath; CrashConfirmListener handles the confirm button.
 */
package com.BrateFen.crash;

import android.app.AlertDialog;
import android.os.Looper;

class CrashDialogTask implements Runnable {
    final LCrashHandler crashHandler;

    CrashDialogTask(LCrashHandler handler) {
        this.crashHandler = handler;
    }

    @Override
    public void run() {
        // Gives the current thread a looper so the dialog can be built on it; loop then blocks
        // this thread while it dispatches events.
        Looper.prepare();
        (new AlertDialog.Builder(this.crashHandler.context)).setTitle("程序异常").setMessage("异常信息已经写入文件,路径：" + this.crashHandler.crashLogPath)
                .setPositiveButton("确定", new CrashConfirmListener(this)).setCancelable(false).show();
        Looper.loop();
    }
}
