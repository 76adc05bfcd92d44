/*
 * Clears every saved account behind an AccountPopupEditText2 when its clear button is tapped. It
 * removes the stored key, empties the in-memory users list and closes the popup.
 */
package com.BrateFen.wight;

import android.content.Context;
import android.view.View;
import com.BrateFen.util2.PrefsUtils;

/**
 * 账号弹窗清空按钮点击监听器
 */
class AccountClearClickListener implements View.OnClickListener {
    final AccountPopupEditText2 popup;
    final Context context;

    AccountClearClickListener(AccountPopupEditText2 popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list skips all three steps, so the popup stays open.
        if (popup.users != null && popup.users.size() > 0) {
            PrefsUtils.remove(context, "key_saveUsers");
            popup.users.clear();
            popup.dismissPopup();
        }
    }
}
