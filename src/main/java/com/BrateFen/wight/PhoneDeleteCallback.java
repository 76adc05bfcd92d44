/*
 * Keeps one phone number from a delete confirmation and, on confirm, asks
 * PhonePopupEditText2.removeRecordOf to drop that record.
 */
package com.BrateFen.wight;

import com.BrateFen.util2.DialogHelper;

/**
 * 删除确认回调
 */
class PhoneDeleteCallback implements DialogHelper.DialogCallback {
    final String phone;
    final PhoneItemListener listener;

    PhoneDeleteCallback(PhoneItemListener listener, String phone) {
        this.listener = listener;
        this.phone = phone;
    }

    @Override
    public void onConfirm() {
        PhonePopupEditText2.removeRecordOf(listener.popup, phone);
    }
}
