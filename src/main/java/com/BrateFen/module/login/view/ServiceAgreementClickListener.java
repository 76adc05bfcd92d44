package com.BrateFen.module.login.view;

import android.view.View;

import com.BrateFen.config.AppConfig;
import com.BrateFen.util2.SpanUtils;
import com.BrateFen.wight.WebDialog;

/**
 * Opens the service-agreement page in a WebDialog when its span is tapped, storing it in the
 * fragment's shared agreementDialog field, where ServiceAgreementDismissListener later finds and
 * closes it.
 */
class ServiceAgreementClickListener implements SpanUtils.SpanClickListener {
    final OneKeyLoginFragment fragment;

    ServiceAgreementClickListener(OneKeyLoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSpanClick(View widget) {
        fragment.agreementDialog = new WebDialog(fragment.getActivity(),
                "服务协议",
                AppConfig.serviceAgreementUrl,
                new ServiceAgreementDismissListener(this));
        fragment.agreementDialog.show();
    }
}
