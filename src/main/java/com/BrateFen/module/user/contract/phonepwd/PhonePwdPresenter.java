package com.BrateFen.module.user.contract.phonepwd;

import android.content.Context;

import com.BrateFen.module.Callback2;

/**
 * 手机验证码重置密码
 */
public interface PhonePwdPresenter extends Callback2 {

    void sendVerifyCode(Context context, String phone);

    void resetPassword(Context context, String password, String phone, String code);
}
