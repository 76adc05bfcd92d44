/*
 * Clears every saved user behind a RecordEditText when its clear button is tapped. It removes the
 * stored key, empties the in-memory list and closes the popup.
 */
package com.BrateFen.wight;

import android.content.Context;
import android.view.View;
import com.BrateFen.util2.PrefsUtils;

/**
 * 清空用户列表点击监听器
 */
class ClearUsersClickListener implements View.OnClickListener {
    final RecordEditText popup;
    final Context context;

    ClearUsersClickListener(RecordEditText popup, Context context) {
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
