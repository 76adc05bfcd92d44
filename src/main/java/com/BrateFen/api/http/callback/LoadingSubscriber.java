/*
 * Connects an RxJava request to a ResultCallback. onStart can show a loading dialog that an
 * outside touch does not close, and onNext passes each value to onSuccess. onError and onCompleted
 * both close the dialog. An IOException reaches onFailure as a fixed network message; any other
 * error passes its own message.
 */
package com.BrateFen.api.http.callback;

import android.content.Context;

import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.Loading.LoadingDialog;

import java.io.IOException;

import rx.Subscriber;

/**
 * 请求订阅者：按需显示加载框，并把结果交给 ResultCallback
 */
public class LoadingSubscriber<T> extends Subscriber<T> {

    private final boolean showLoading;
    private final Context context;
    private final ResultCallback<T> callback;
    private LoadingDialog loadingDialog;

    public LoadingSubscriber(boolean showLoading, Context context, ResultCallback<T> callback) {
        this.showLoading = showLoading;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // No dialog is built when context is null, so dismissLoading must cope with loadingDialog
        // still being null.
        if (showLoading && context != null) {
            loadingDialog = new LoadingDialog.Builder(context)
                    .setStyle(ResourceUtils.getResourceId(context, "L_MyDialog", "style"))
                    .build();
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog stays up here; it closes only in onCompleted or onError.
        callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        // An IllegalStateException thrown by ApiClient.DataFunc lands in the second branch, so the
        // server's Msg text reaches onFailure. That text can be null if the exception had no
        // message.
        callback.onFailure(e instanceof IOException ? "网络连接失败，请稍后重试" : e.getMessage());
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
