package com.BrateFen.module.login.view;

import android.view.View;

import com.BrateFen.wight.WebDialog;

/**
 * Closes the privacy dialog when its web button is pressed, reaching it through the click
 * listener's fragment rather than the dialog argument, then clears agreementDialog.
 */
class PrivacyDismissListener implements WebDialog.WebDialogClickListener {
    final PrivacyClickListener clickListener;
    PrivacyDismissListener(PrivacyClickListener privacyClickListener) {
        this.clickListener = privacyClickListener;
    }

    @Override
    public void onWebButtonClick(WebDialog dialog, View view) {
        clickListener.fragment.agreementDialog.dismiss();
        clickListener.fragment.agreementDialog = null;
    }
}
