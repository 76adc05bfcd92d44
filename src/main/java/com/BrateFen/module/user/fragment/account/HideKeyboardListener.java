/*
 * Hides the soft keyboard for the tapped view through ChangeAccountFragment.hideKeyboard, which
 * uses that view's window token.
 */
package com.BrateFen.module.user.fragment.account;

import android.view.View;

class HideKeyboardListener implements View.OnClickListener {

    final ChangeAccountFragment fragment;

    HideKeyboardListener(ChangeAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChangeAccountFragment.hideKeyboard(v);
    }
}
