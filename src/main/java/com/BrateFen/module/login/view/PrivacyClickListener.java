package com.BrateFen.module.login.view;

import android.view.View;

import com.BrateFen.config.AppConfig;
import com.BrateFen.util2.SpanUtils;
import com.BrateFen.wight.WebDialog;

/**
 * Opens the privacy-statement page in a WebDialog when its span in the fragment's tip text is
 * tapped. The dialog is kept in the fragment's agreementDialog field so PrivacyDismissListener can
 * close it.
 */
class PrivacyClickListener implements SpanUtils.SpanClickListener {
    final OneKeyLoginFragment fragment;
    PrivacyClickListener(OneKeyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSpanClick(View widget) {
        fragment.agreementDialog = new WebDialog(fragment.getActivity(),
                "隐私声明",
                AppConfig.privacyUrl,
                new PrivacyDismissListener(this));
        fragment.agreementDialog.show();
    }
}
