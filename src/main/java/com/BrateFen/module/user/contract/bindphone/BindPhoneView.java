package com.BrateFen.module.user.contract.bindphone;

import com.BrateFen.module.ResultCallback;

/**
 * 绑定手机界面
 */
public interface BindPhoneView extends ResultCallback<BindPhonePresenter> {

    void onBindSuccess(String message);

    void onCodeSent(String message);

    void showToast(String message);
}
