/*
 * Keeps at most one SDK dialog in the static field dialog: each show method first dismisses
 * whatever is showing, then builds a new Dialog from styles, layouts and ids resolved by name
 * through ResourceUtils, and wires its buttons to the caller's callback. Both showDialog overloads
 * go through show(), which switches the window type when the context is not an Activity, while
 * showConfirm calls dialog.show() directly. dismissAll raises the dismissing flag only for the
 * length of its dismiss call, and release drops the reference.
 */
package com.BrateFen.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * SDK 内部弹框：确认框等，同一时间只保留一个
 */
public class DialogHelper {

    /**
     * Only one dialog is tracked: a new show replaces the reference, and release sets it to null
     * without dismissing it.
     */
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

    /**
     * 悬浮菜单 (l_float_menu)：账号 → onPositiveClick，客服 → onNeutralClick，退出 → onNegativeClick，关闭 → onDismiss
     */
    public static void showDialog(Context context, DialogActionCallback callback) {
        dismissDialog();
        dialog = new Dialog(context, ResourceUtils.getStyleRes(context, "L_float_MyDialog"));
        dialog.setContentView(ResourceUtils.getLayoutRes(context, "l_float_menu"));
        dialog.findViewById(ResourceUtils.getIdRes(context, "l_float_menu_img_account")).setOnClickListener(new PositiveClickListener(callback));
        dialog.findViewById(ResourceUtils.getIdRes(context, "l_float_menu_img_custom_service")).setOnClickListener(new NeutralClickListener(callback));
        dialog.findViewById(ResourceUtils.getIdRes(context, "l_float_menu_img_exit")).setOnClickListener(new NegativeClickListener(callback));
        // The dismiss listener covers every way the menu closes, including the dismissDialog call
        // made when a later show replaces it.
        dialog.setOnDismissListener(new DialogEndDismissListener(callback));
        show(context);
    }

    /**
     * 隐藏悬浮球确认框 (l_dialog_hide_float_view)：取消时回调 callback，隐藏只关闭
     */
    public static void showDialog(Context context, DialogCallback callback) {
        dismissDialog();
        dialog = new Dialog(context, ResourceUtils.getStyleRes(context, "L_MyDialog"));
        dialog.setContentView(ResourceUtils.getLayoutRes(context, "l_dialog_hide_float_view"));
        // The buttons are the reverse of showConfirm: here the cancel button runs the callback and
        // the ensure button only closes the dialog.
        dialog.findViewById(ResourceUtils.getIdRes(context, "l_dialog_hide_float_cancel")).setOnClickListener(new ClickAndDismissListener(callback));
        dialog.findViewById(ResourceUtils.getIdRes(context, "l_dialog_hide_float_ensure")).setOnClickListener(new DismissOnClickListener());
        show(context);
    }

    /**
     * 悬浮球在服务中弹框，没有 Activity 窗口时用与悬浮窗相同的窗口类型
     */
    private static void show(Context context) {
        if (!(context instanceof Activity)) {
            // A non-Activity context has no activity window token, so the dialog gets the
            // TYPE_PHONE system window type, which needs the system alert window permission.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
    }

    public static boolean isDialogShowing() {
        // False when no dialog has been created yet, and after release.
        return dialog != null && dialog.isShowing();
    }

    public static void dismissDialog() {
        // The guard makes repeated calls harmless, and a dialog already hidden is left alone.
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissAll() {
        // The flag is reset right after the dismiss call, so it is true only while this method
        // runs.
        dismissing = true;
        dismissDialog();
        dismissing = false;
    }

    public static void release() {
        dialog = null;
    }

    /**
     * A single action shared by the confirm dialog and the hide-float dialog.
     */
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
