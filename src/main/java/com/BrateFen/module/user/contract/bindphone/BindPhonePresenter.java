/*
 * Presenter contract for binding a phone: request a verification code for a number, then submit
 * that number with the code received.
 */
package com.BrateFen.module.user.contract.bindphone;

import android.content.Context;

import com.BrateFen.module.BasePresenter;

/**
 * 绑定手机：获取验证码、提交绑定
 */
public interface BindPhonePresenter extends BasePresenter {

    void requestVerifyCode(Context context, String phone);

    void bindPhone(Context context, String phone, String code);
}
