/*
 * WebViewClient for UpdateDialog that only defers to the default override check, which returns
 * false, so links keep loading inside the dialog's WebView.
 */
package com.BrateFen.wight;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 更新WebView客户端
 */
class UpdateWebViewClient extends WebViewClient {
    final UpdateDialog dialog;

    UpdateWebViewClient(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
