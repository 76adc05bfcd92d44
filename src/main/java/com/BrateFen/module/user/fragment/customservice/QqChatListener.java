/*
 * Runs on confirming the chat dialog, opening a chat URI for the number shown in the fragment.
 */
package com.BrateFen.module.user.fragment.customservice;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.BrateFen.util2.DialogHelper;
import com.BrateFen.util2.Logger;

class QqChatListener implements DialogHelper.DialogCallback {
    final CustomServiceFragment fragment;

    QqChatListener(CustomServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        String qqPrefix = "mqqwpa://im/chat?chat_type=wpa&uin=";
        // The shown number is appended as the uin parameter, so "12345" gives the prefix followed
        // by "12345".
        String url = qqPrefix + fragment.qqText.getText().toString();
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            fragment.startActivity(intent);
        } catch (Exception e) {
            // If no installed app handles the URI, startActivity throws; the error becomes a toast
            // and a log entry.
            Toast.makeText(fragment.getActivity(), "请安装手机QQ", Toast.LENGTH_SHORT).show();
            Logger.logInfo("手机没有安装QQ");
        }
    }
}
