/*
 * Presenter contract for resetting a password by phone: send a code first, then submit the new
 * password with the phone and that code; resetPassword takes the password before the phone.
 */
package com.BrateFen.module.user.contract.phonepwd;

import android.content.Context;

import com.BrateFen.module.BasePresenter;

/**
 * 手机验证码重置密码
 */
public interface PhonePwdPresenter extends BasePresenter {

    void sendVerifyCode(Context context, String phone);

    void resetPassword(Context context, String password, String phone, String code);
}
