/*
 * Receives either the server's success message or an error text after a password change.
 */
package com.BrateFen.module.user.contract.loginpwd;

import com.BrateFen.module.BaseView;

/**
 * 密码改密界面
 */
public interface LoginPwdView extends BaseView<LoginPwdPresenter> {

    void onSuccess(String message);

    void showError(String error);
}
