/*
 * Holds its WebDialog and leaves URL handling to WebViewClient's default, which returns false so
 * the WebView loads the link itself.
 */
package com.BrateFen.wight;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebDialog 的 WebView 客户端，链接在对话框内打开
 */
class WebDialogClient extends WebViewClient {
    final WebDialog dialog;

    WebDialogClient(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
