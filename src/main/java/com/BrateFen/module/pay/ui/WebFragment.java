/*
 * Loads the URL from its "url" argument in a WebView and shows a loading dialog while pages load.
 * PayWebClient handles navigation and calls showLoading and hideLoading, checking the context
 * field first. That field is set in onCreateView and cleared in onDestroy, so late page callbacks
 * skip the dialog.
 */
package com.BrateFen.module.pay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.Loading.LoadingDialog;

public class WebFragment extends HostedFragment {




    private WebView webView;
    private LoadingDialog loadingDialog = null;
    /**
     * Package-private so PayWebClient can test it; it is null after onDestroy.
     */
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceUtils.getResourceId(
                getActivity(), "l_activity_web", "layout"), container, false);
        context = getActivity();
        webView = (WebView) rootView.findViewById(ResourceUtils.getIdRes(context, "webview"));
        loadingDialog = new LoadingDialog.Builder(getActivity())
                .setStyle(ResourceUtils.getResourceId(getActivity(), "L_MyDialog", "style"))
                .build();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadUrl();
        return rootView;
    }

    /**
     * Applies the settings and attaches PayWebClient before webView.loadUrl, so the first page
     * already goes through the client. It needs webView and loadingDialog from onCreateView, and a
     * "url" argument.
     */
    public void loadUrl() {
        Bundle bundle = this.getArguments();

        // 获取 Bundle 中的数据
        String url = bundle.getString("url");

        WebSettings webSetting = webView.getSettings();

        webSetting.setJavaScriptEnabled(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webSetting.setUseWideViewPort(true);

// 设置是否支持缩放
        webSetting.setSupportZoom(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSetting.setLoadWithOverviewMode(true);

        webView.setInitialScale(100);

        // Color 0 is fully transparent, so the layout behind shows until the page paints.
        webView.setBackgroundColor(0);
        webView.setVerticalScrollbarOverlay(true);
        webView.setWebViewClient(new PayWebClient(this));


        webView.loadUrl(url);
    }

    /**
     * No null check here: loadingDialog is built in onCreateView before loadUrl starts the first
     * page.
     */
    final void showLoading(){
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    final void hideLoading(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog when the screen stops, so it does not outlive the visible page.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        ((BaseAccountActivity) getActivity()).setTitleText("支付中心");
        ((BaseAccountActivity) getActivity()).setBackButtonVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView before context is cleared; after this, PayWebClient callbacks skip
        // the dialog.
        webView.destroy();
        context = null;
    }
}
