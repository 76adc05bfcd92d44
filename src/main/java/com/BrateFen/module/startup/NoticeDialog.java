/*
 * Shows notice content in a WebDialog titled 公告 and wires its confirm action to a
 * DialogConfirmListener that holds this instance and the caller's NoticeListener.
 */
package com.BrateFen.module.startup;

import android.content.Context;

import com.BrateFen.wight.WebDialog;

/**
 * 初始化公告：在 WebDialog 中显示公告内容，关闭后回调
 */
public class NoticeDialog {

    final Context context;
    WebDialog dialog;

    public NoticeDialog(Context context) {
        this.context = context;
    }

    public void show(String content, NoticeListener listener) {
        dialog = new WebDialog(context, "公告", content, new DialogConfirmListener(this, listener));
        // The back key cannot cancel the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface NoticeListener {
        void onResult(String s);
    }
}
