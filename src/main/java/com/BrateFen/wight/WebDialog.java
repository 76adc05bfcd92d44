/*
 * Shows a titled dialog whose WebView opens the given string as a page when ChannelReader.isUrl
 * accepts it, or renders it as inline HTML otherwise. Only the close area reports clicks, together
 * with the dialog itself, to an optional WebDialogClickListener. The short constructor picks its
 * theme by looking up the L_MyDialog style by name. The layout is inflated in the constructor, and
 * views are found and filled in onCreate after setContentView.
 */
package com.BrateFen.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.BrateFen.util2.ChannelReader;
import com.BrateFen.util2.ResourceUtils;

public class WebDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public WebView webView;
    public String url;
    public WebDialogClickListener listener;
    public View layout;
    private FrameLayout closeLayout;
    private TextView titleView;
    private String title;

    public WebDialog(Context context, String title, String url, WebDialogClickListener listener) {
        this(context, ResourceUtils.getResourceId(context, "L_MyDialog", "style"),
                title, url, listener);
    }

    public WebDialog(Context context, int theme, String title, String url, WebDialogClickListener listener) {
        super(context, theme);
        this.context = context;
        this.url = url;
        this.title = title;
        this.listener = listener;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        layout = inflater.inflate(ResourceUtils.getResourceId(context, "l_dialog_web", "layout"), null);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap on the close area does nothing in this class; dismissing is
        // left to the listener.
        if (listener != null)
            listener.onWebButtonClick(this, v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        //初始化界面
        webView = (WebView) findViewById(ResourceUtils.getResourceId(context, "webview", "id"));
        closeLayout = (FrameLayout) findViewById(ResourceUtils.getResourceId(context, "l_dialog_web_close", "id"));
        titleView = (TextView) findViewById(ResourceUtils.getResourceId(context, "l_dialog_web_title", "id"));

        closeLayout.setOnClickListener(this);
        titleView.setText(title);

        webView.getSettings().setJavaScriptEnabled(true);
        // A color of zero is fully transparent, so the dialog's own background shows through
        // behind the page.
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new WebDialogClient(this));
        if (ChannelReader.isUrl(url)) {
            webView.loadUrl(url);
        } else {
            // The null base URL leaves relative links in the HTML with nothing to resolve against.
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }


    public interface WebDialogClickListener {
        void onWebButtonClick(WebDialog webDialog, View v);
    }

}
