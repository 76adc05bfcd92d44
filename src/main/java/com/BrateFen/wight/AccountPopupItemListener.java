/*
 * Handles taps on AccountPopupEditText2's account rows. Selecting a row closes the popup and
 * passes the username and password to the record listener. Deleting a row first asks for
 * confirmation through DialogHelper, and AccountDeleteCallback removes the record only on confirm.
 */
package com.BrateFen.wight;

import com.BrateFen.module.login.adapter.RecordAdapter;
import com.BrateFen.util2.DialogHelper;

/**
 * 账号弹窗项点击监听器
 */
class AccountPopupItemListener implements RecordAdapter.ItemListener {
    final AccountPopupEditText2 popup;

    AccountPopupItemListener(AccountPopupEditText2 popup) {
        this.popup = popup;
    }

    @Override
    public void onItemSelected(int position) {
        String usr = popup.users.get(position).getFirst();
        String pwd = popup.users.get(position).getSecond();
        popup.dismissPopup();
        // The record listener is optional; with none set, a selection only closes the popup.
        if (popup.recordClickListener != null) {
            popup.recordClickListener.onRecordSelected2(usr, pwd);
        }
    }

    @Override
    public void onItemDelete(int position) {
        String usr = popup.users.get(position).getFirst();
        String pwd = popup.users.get(position).getSecond();
        DialogHelper.showConfirm(popup.context, "删除账号：" + usr, new AccountDeleteCallback(this, usr, pwd));
    }
}
