/*
 * Runs on confirming the group dialog, opening a group-card URI for the group number shown in the
 * fragment.
 */
package com.BrateFen.module.user.fragment.customservice;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.BrateFen.util2.DialogHelper;
import com.BrateFen.util2.Logger;

class QqGroupListener implements DialogHelper.DialogCallback {
    final CustomServiceFragment fragment;

    QqGroupListener(CustomServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        String qqGroupPrefix = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=";
        String qqGroupSuffix = "&card_type=group&source=qrcode";
        // The number sits between the fixed prefix, which ends in "uin=", and the suffix that
        // marks the card as a group, so "12345" becomes the prefix, then "12345", then
        // "&card_type=group&source=qrcode".
        String url = qqGroupPrefix + fragment.qqGroupText.getText().toString() + qqGroupSuffix;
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
