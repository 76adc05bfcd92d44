/*
 * Span click listener owned by ChangePwdByPhoneFragment: a tap opens ACTION_DIAL with tel: plus
 * AppConfig.servicePhone.
 */
package com.BrateFen.module.user.fragment.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.BrateFen.config.AppConfig;
import com.BrateFen.util2.Logger;
import com.BrateFen.util2.SpanUtils;

/**
 * 点击客服电话跳转到拨号界面
 */
class ChangePwdPhoneOpener implements SpanUtils.SpanClickListener {
    final ChangePwdByPhoneFragment host;

    ChangePwdPhoneOpener(ChangePwdByPhoneFragment host) {
        this.host = host;
    }

    @Override
    public void onSpanClick(View widget) {
        try {
            // Failures to start the dialer are logged and swallowed.
            host.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.servicePhone)));
        } catch (Exception e) {
            Logger.logVerbose("拨打客服电话失败");
        }
    }
}
