/*
 * Handles the float menu's three buttons: account, support and logout. Each one acts first and
 * then closes the dialog through DialogHelper. onDismiss brings the float ball back.
 */
package com.BrateFen.module.point;

import android.content.Intent;

import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.util2.DialogHelper;

/**
 * 悬浮菜单：账号、客服、退出；菜单关闭后悬浮球重新显示
 */
class HideDialogCallback implements DialogHelper.DialogActionCallback {
    final FloatView floatView;

    HideDialogCallback(FloatView floatView) {
        this.floatView = floatView;
    }

    //账号
    @Override
    public void onPositiveClick() {
        floatView.openAccount();
        DialogHelper.dismissDialog();
    }

    //退出
    @Override
    public void onNegativeClick() {
        floatView.sendLogoutEvent();
        DialogHelper.dismissDialog();
    }

    //客服
    @Override
    public void onNeutralClick() {
        Intent intent = new Intent(floatView.context, BaseAccountActivity.class);
        // NEW_TASK is needed because startActivity is called from floatView.context rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 3);
        floatView.context.startActivity(intent);
        DialogHelper.dismissDialog();
    }

    @Override
    public void onDismiss() {
        // Expands and shows the ball again whenever the menu closes.
        floatView.expandAndShow();
    }
}
