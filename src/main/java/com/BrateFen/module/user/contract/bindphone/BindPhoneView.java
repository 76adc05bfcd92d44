/*
 * View callbacks for phone binding: a success message, a code-sent message, and a plain toast for
 * failures.
 */
package com.BrateFen.module.user.contract.bindphone;

import com.BrateFen.module.BaseView;

/**
 * 绑定手机界面
 */
public interface BindPhoneView extends BaseView<BindPhonePresenter> {

    void onBindSuccess(String message);

    void onCodeSent(String message);

    void showToast(String message);
}
