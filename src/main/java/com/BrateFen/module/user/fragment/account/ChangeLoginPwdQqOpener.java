/*
 * Opens a QQ chat with the configured service QQ number when that span in the password-change tip
 * is tapped. If startActivity throws, for example because no installed app handles the mqqwpa
 * scheme, it shows a toast and logs instead.
 */
package com.BrateFen.module.user.fragment.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.BrateFen.config.AppConfig;
import com.BrateFen.util2.Logger;
import com.BrateFen.util2.SpanUtils;

/**
 * QQ客服点击QQ图标跳转到QQ软件
 */
class ChangeLoginPwdQqOpener implements SpanUtils.SpanClickListener {
    final ChangeLoginPwdFragment host;

    ChangeLoginPwdQqOpener(ChangeLoginPwdFragment host) {
        this.host = host;
    }

    @Override
    public void onSpanClick(View widget) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AppConfig.serviceQq;
            host.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));

        } catch (Exception e) {
            Toast.makeText(host.getActivity(), "请安装手机QQ", Toast.LENGTH_SHORT).show();
            Logger.logVerbose("手机没有安装QQ");
        }
    }
}
