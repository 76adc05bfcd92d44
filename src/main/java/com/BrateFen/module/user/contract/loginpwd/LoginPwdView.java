package com.BrateFen.module.user.contract.loginpwd;

import com.BrateFen.module.ResultCallback;

/**
 * 密码改密界面
 */
public interface LoginPwdView extends ResultCallback<LoginPwdPresenter> {

    void onSuccess(String message);

    void showError(String error);
}
