/*
 * Handles the two choices of LoginFragment's auto-login dialog by writing the fragment's
 * package-visible fields directly. Each choice first dismisses the dialog if it is showing. One
 * reopens the panel for manual entry; the other tags the request with codeType "1" and calls
 * performLogin.
 */
package com.BrateFen.module.login.view;

import android.view.View;

import com.BrateFen.wight.AutoLoginDialog;

class LoginDialogCallback implements AutoLoginDialog.AutoLoginListener {
    final LoginFragment fragment;

    LoginDialogCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChangeAccount() {
        if (fragment.dialog != null && fragment.dialog.isShowing())
            fragment.dialog.dismiss();
        fragment.codeType = "0";
        // With this off, a later restoreLoginState shows the panel at once instead of scheduling
        // the dialog again.
        fragment.autoFillDialogEnabled = false;
        fragment.rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAutoLogin() {
        if (fragment.dialog != null && fragment.dialog.isShowing())
            fragment.dialog.dismiss();
        fragment.codeType = "1";
        // 本地校验未通过时保留登录面板
        fragment.rootView.setVisibility(fragment.performLogin() ? View.GONE : View.VISIBLE);
    }
}
