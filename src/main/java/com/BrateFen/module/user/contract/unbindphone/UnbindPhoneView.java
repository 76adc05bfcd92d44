package com.BrateFen.module.user.contract.unbindphone;

import com.BrateFen.module.ResultCallback;

/**
 * 解绑手机界面
 */
public interface UnbindPhoneView extends ResultCallback<UnbindPhonePresenter> {

    void onSuccess(String message, String userId);

    void onCodeSent(String message);

    void showError(String error);
}
