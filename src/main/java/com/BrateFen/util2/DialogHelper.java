package com.BrateFen.util2;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * SDK 内部弹框：确认框等，同一时间只保留一个
 */
public class DialogHelper {

    static Dialog dialog;
    /**
     * dismissAll 关闭弹框时为 true，此时不回调 DismissCallback
     */
    static boolean dismissing = false;

    /**
     * 确认框：确定时回调 callback，取消只关闭
     */
    public static void showConfirm(Context context, String message, DialogCallback callback) {
        dismissDialog();
        dialog = new Dialog(context, ResourceUtils.getStyleRes(context, "L_MyDialog"));
        dialog.setContentView(ResourceUtils.getLayoutRes(context, "l_dialog_tip"));
        ((TextView) dialog.findViewById(ResourceUtils.getIdRes(context, "l_dialog_tip_message"))).setText(message);
        dialog.findViewById(ResourceUtils.getIdRes(context, "l_dialog_tip_cancel")).setOnClickListener(new DismissOnClickListener());
        dialog.findViewById(ResourceUtils.getIdRes(context, "l_dialog_tip_ensure")).setOnClickListener(new ClickAndDismissListener(callback));
        dialog.show();
    }

    public static boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissAll() {
        dismissing = true;
        dismissDialog();
        dismissing = false;
    }

    public static void release() {
        dialog = null;
    }

    public interface DialogCallback {
        void onConfirm();
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public interface DialogActionCallback {
        void onPositiveClick();

        void onNegativeClick();

        void onNeutralClick();

        void onDismiss();
    }
}
