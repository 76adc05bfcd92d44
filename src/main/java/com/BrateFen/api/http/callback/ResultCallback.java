/*
 * The result of one request: either a success value or a failure message string.
 */
package com.BrateFen.api.http.callback;

/**
 * 网络请求结果回调
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(String msg);
}
