/*
 * Handles taps on PhonePopupEditText2's rows. Selection closes the popup and passes the phone and
 * password to the record listener. Deletion shows a confirmation naming the phone, and only
 * PhoneDeleteCallback's confirm removes the record.
 */
package com.BrateFen.wight;

import com.BrateFen.module.login.adapter.RecordAdapter;
import com.BrateFen.util2.DialogHelper;

/**
 * 记录项监听器 - 处理选择和删除事件
 */
class PhoneItemListener implements RecordAdapter.ItemListener {
    final PhonePopupEditText2 popup;

    PhoneItemListener(PhonePopupEditText2 popup) {
        this.popup = popup;
    }

    @Override
    public void onItemSelected(int position) {
        String phone = popup.users.get(position).getFirst();
        String password = popup.users.get(position).getSecond();
        popup.dismissPopup();
        if (popup.recordClickListener != null) {
            popup.recordClickListener.onRecordSelected(phone, password);
        }
    }

    @Override
    public void onItemDelete(int position) {
        String phone = popup.users.get(position).getFirst();
        // Only the phone is captured for the delete callback; the password is not read here.
        DialogHelper.showConfirm(popup.context, "删除账号：" + phone, new PhoneDeleteCallback(this, phone));
    }
}
