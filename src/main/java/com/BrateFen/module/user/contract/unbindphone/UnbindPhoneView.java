/*
 * View for phone unbinding; onSuccess also receives a user id, which the callback fills with the
 * user name from the response.
 */
package com.BrateFen.module.user.contract.unbindphone;

import com.BrateFen.module.BaseView;

/**
 * 解绑手机界面
 */
public interface UnbindPhoneView extends BaseView<UnbindPhonePresenter> {

    void onSuccess(String message, String userId);

    void onCodeSent(String message);

    void showError(String error);
}
