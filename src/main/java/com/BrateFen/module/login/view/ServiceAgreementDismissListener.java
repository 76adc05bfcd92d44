package com.BrateFen.module.login.view;

import android.view.View;

import com.BrateFen.wight.WebDialog;

/**
 * Closes the service-agreement dialog when its web button is pressed by dismissing the fragment's
 * agreementDialog, then sets that field to null so no closed dialog stays referenced.
 */
class ServiceAgreementDismissListener implements WebDialog.WebDialogClickListener {
    final ServiceAgreementClickListener clickListener;

    ServiceAgreementDismissListener(ServiceAgreementClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onWebButtonClick(WebDialog dialog, View view) {
        clickListener.fragment.agreementDialog.dismiss();
        clickListener.fragment.agreementDialog = null;
    }
}
