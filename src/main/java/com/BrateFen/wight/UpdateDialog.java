/*
 * Shows an update notice with a WebView body and update and next buttons that both forward clicks
 * to one UpdateClickListener. The content is loaded as a page when ChannelReader.isUrl accepts it;
 * otherwise it is rendered as inline HTML. With forceUpdate set, the next button is hidden and the
 * update button fills the row, so updating is the only choice. Views are inflated in the
 * constructor and wired in onCreate.
 */
package com.BrateFen.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import com.BrateFen.util2.ChannelReader;
import com.BrateFen.util2.ResourceUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private WebView webView;

    private String content;
    private UpdateClickListener listener;
    private Button updateButton;
    private Button nextButton;
    private boolean forceUpdate;
    private View layout;

    public UpdateDialog(Context context, int theme, String content,
                        boolean forceUpdate, UpdateClickListener listener) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.listener = listener;
        this.forceUpdate = forceUpdate;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        layout = inflater.inflate(ResourceUtils.getResourceId(context, "l_dialog_update", "layout"), null);
    }


    @Override
    public void onClick(View v) {
        // Both buttons arrive here, so the listener tells them apart by the view's id.
        listener.onUpdateClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        //初始化界面
        nextButton = (Button) findViewById(ResourceUtils.getResourceId(context, "next_button_updata", "id"));
        updateButton = (Button) findViewById(ResourceUtils.getResourceId(context, "button_updata", "id"));
        // The params are fetched for every dialog but changed and reapplied only in the
        // forced-update branch.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) updateButton.getLayoutParams();
        webView = (WebView) findViewById(ResourceUtils.getResourceId(context, "result_updata", "id"));
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Because a client is set whose override check returns the default false, links load
        // inside this WebView rather than in an outside browser.
        webView.setWebViewClient(new UpdateWebViewClient(this));
        if (ChannelReader.isUrl(content)) {
            webView.loadUrl(content);
        } else {
            // A null base URL leaves relative links and resources in the HTML with nothing to
            // resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
        // 设置界面控件的监听器
        nextButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        if (forceUpdate) {
            // MATCH_PARENT stretches the button across the space left by the hidden next button.
            // The 10 dp side margins keep it off the edges; for example, 10 dp at density 3.0 is
            // 30.5, truncated to 30 px.
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            int margin10 = dp2px(context, 10f);
            params.setMargins(margin10,0,margin10,0);
            updateButton.setLayoutParams(params);
            nextButton.setVisibility(View.GONE);
        }
    }

    private static int dp2px(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dipValue * metrics.density + 0.5f);
    }

    public interface UpdateClickListener {
        void onUpdateClick(View v);
    }

}
