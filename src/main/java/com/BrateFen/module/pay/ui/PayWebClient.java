/*
 * Routes page navigations for WebFragment. http and https links stay in the WebView, while
 * payment-app, mail and phone schemes go to an external activity, after which the host activity
 * finishes. Page start and finish show and hide the fragment's loading dialog, guarded by the
 * fragment's context field, which WebFragment clears in onDestroy.
 */
package com.BrateFen.module.pay.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.BrateFen.util2.Logger;

class PayWebClient extends WebViewClient {

    private final WebFragment fragment;

    PayWebClient(WebFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.logInfo("url ================> " + url);
        boolean isIntercept = false;
        // Returning false lets the WebView load web URLs itself; an .apk link is additionally
        // handed to the system viewer.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(intent);
            }
        } else if (url.startsWith("weixin://") || url.startsWith("alipays://")
                || url.startsWith("mailto:") || url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component leaves it to the system to pick the app that handles the
                // scheme.
                intent.setComponent(null);
                fragment.startActivity(intent);
                // Reached only if startActivity did not throw, so the activity finishes only when
                // some app took the link.
                fragment.getActivity().finish();
                isIntercept = true;
            } catch (Exception e) {
                // No app took the scheme: a hint is shown for weixin and alipays links, mailto and
                // tel fail silently, and false is returned.
                if (url.startsWith("weixin://")) {
                    if (fragment.context != null) {
                        Toast.makeText(fragment.getActivity(), "请下载微信", Toast.LENGTH_SHORT).show();
                    }
                } else if (url.startsWith("alipays://")) {
                    if (fragment.context != null) {
                        Toast.makeText(fragment.getActivity(), "请下载支付宝", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        return isIntercept;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // context is null once WebFragment is destroyed, so late page events leave the dialog
        // alone.
        if (fragment.context != null) {
            fragment.showLoading();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.context != null) {
            fragment.hideLoading();
        }
    }

}
