/*
 * Runs on confirming the support-phone dialog, starting a call intent for the number shown in the
 * fragment.
 */
package com.BrateFen.module.user.fragment.customservice;

import android.content.Intent;
import android.net.Uri;

import com.BrateFen.util2.DialogHelper;
import com.BrateFen.util2.Logger;

class PhoneCallListener implements DialogHelper.DialogCallback {
    final CustomServiceFragment fragment;

    PhoneCallListener(CustomServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        String phonePrefix = "tel:";
        // "tel:" plus the shown text, so "12345" becomes the URI "tel:12345".
        String phoneUrl = phonePrefix + fragment.phoneText.getText().toString();
        try {
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse(phoneUrl));
            fragment.startActivity(intent);
        } catch (Exception e) {
            Logger.logInfo("拨打客服电话失败");
        }
    }
}
