/*
 * View for phone password reset; startCountDown is the code-sent callback and receives the server
 * message.
 */
package com.BrateFen.module.user.contract.phonepwd;

import com.BrateFen.module.BaseView;

/**
 * 手机改密界面
 */
public interface PhonePwdView extends BaseView<PhonePwdPresenter> {

    void onSuccess(String message);

    void startCountDown(String message);

    void showError(String error);
}
