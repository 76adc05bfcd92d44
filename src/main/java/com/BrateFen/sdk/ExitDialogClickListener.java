/*
 * Handles the exit dialog's buttons by comparing the clicked view's id with ids looked up by
 * resource name. Exit destroys the user session, reports success, finishes the activity and kills
 * the process. Cancel reports failure and brings back the float window if the user is logged in.
 */
package com.BrateFen.sdk;

import android.app.Activity;
import android.os.Process;
import android.view.View;

import com.BrateFen.common.ExitListener;
import com.BrateFen.module.point.FloatWindowManager;
import com.BrateFen.user.UserSessionManager;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.ExitDialog;

class ExitDialogClickListener implements ExitDialog.ExitClickListener {
    final SdkController controller;
    final Activity activity;
    final ExitListener exitListener;

    ExitDialogClickListener(SdkController controller, Activity activity, ExitListener exitListener) {
        this.controller = controller;
        this.activity = activity;
        this.exitListener = exitListener;
    }

    @Override
    public void onExitButtonClick(View view) {
        if (view.getId() == ResourceUtils.getResourceId(activity, "dialog_exit", "id")) {
            //以上判断点击退出还是取消
            UserSessionManager.getInstance().destroy();
            exitListener.ExitSuccess("exit");
            if (activity != null) {
                activity.finish();
            }

            Process.killProcess(Process.myPid());
            System.exit(0);
        } else if (view.getId() == ResourceUtils.getResourceId(activity, "dialog_cancel", "id")) {
            exitListener.fail("fail");
            if (SdkController.isLoggedIn) {
                FloatWindowManager.getInstance().show();
            }
        }
        // Every click that reaches this line dismisses the dialog, including a click on a view
        // that matches neither id.
        this.controller.exitDialog.dismiss();
    }
}
