/*
 * Dialog showing the l_dialog_loadview layout with a theme chosen through its Builder; the
 * constructor is package-private, so other packages create it via Builder, and a style never set
 * is passed as 0.
 */
package com.BrateFen.wight.Loading;

import android.app.Dialog;
import android.content.Context;

import com.BrateFen.util2.ResourceUtils;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    LoadingDialog(Context context, int style) {
        super(context, style);
        setContentView(ResourceUtils.getLayoutRes(context, "l_dialog_loadview"));
    }

    public static class Builder {
        private final Context context;
        private int style;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(context, style);
        }
    }
}
