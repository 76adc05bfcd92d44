/*
 * Opens a QQ chat with the configured service QQ number when the QQ span in the phone
 * password-reset tip is tapped. If startActivity throws, for example when no installed app handles
 * the mqqwpa scheme, it shows a toast and logs a message instead.
 */
package com.BrateFen.module.user.fragment.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.BrateFen.util2.Logger;
import com.BrateFen.util2.SpanUtils;
import com.BrateFen.config.AppConfig;

/**
 * 实现SpanUtils中的点击监听
 */
class QqChatOpener implements SpanUtils.SpanClickListener {
    final ChangePwdByPhoneFragment host;

    QqChatOpener(ChangePwdByPhoneFragment host) {
        this.host = host;
    }

    /**
     * 点击QQ客服跳转到QQ软件
     */
    @Override
    public void onSpanClick(View widget) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AppConfig.serviceQq;
            host.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));

        } catch (Exception e) {
            Toast.makeText(host.getActivity(), "请安装手机QQ", Toast.LENGTH_SHORT).show();
            Logger.logVerbose("手机没有装QQ");
        }
    }
}
