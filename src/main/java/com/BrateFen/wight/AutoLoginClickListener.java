/*
 * Click handler for the auto-login dialog's switch-account button, matched by an id looked up by
 * name. It sets the dialog's switched flag, which stops the pending auto-login message, then
 * reports the switch and closes the switch-account view.
 */
package com.BrateFen.wight;

import android.view.View;
import com.BrateFen.util2.ResourceUtils;

/**
 * 自动登录点击监听器
 */
class AutoLoginClickListener implements View.OnClickListener {
    final AutoLoginDialog dialog;

    AutoLoginClickListener(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getResourceId(dialog.context,
                "l_dialog_switch_change_account", "id")) {
            dialog.accountSwitched = true;
            dialog.listener.onChangeAccount();
            dialog.switchAccountView.dismissDialog();
        }
    }
}
