package com.BrateFen.module.user.contract.loginpwd;

import android.content.Context;

import com.BrateFen.module.Callback2;

/**
 * 用原密码修改密码
 */
public interface LoginPwdPresenter extends Callback2 {

    void changePassword(Context context, String oldPassword, String newPassword);
}
