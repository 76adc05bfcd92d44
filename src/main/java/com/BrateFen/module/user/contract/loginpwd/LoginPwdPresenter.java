/*
 * Presenter contract with one call that takes the old and new passwords as typed, before any
 * hashing.
 */
package com.BrateFen.module.user.contract.loginpwd;

import android.content.Context;

import com.BrateFen.module.BasePresenter;

/**
 * 用原密码修改密码
 */
public interface LoginPwdPresenter extends BasePresenter {

    void changePassword(Context context, String oldPassword, String newPassword);
}
