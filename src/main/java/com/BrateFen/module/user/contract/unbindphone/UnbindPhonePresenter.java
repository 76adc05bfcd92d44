/*
 * Presenter contract for unbinding a phone: sendCode requests a verification code, and unbind
 * submits the phone with that code.
 */
package com.BrateFen.module.user.contract.unbindphone;

import android.content.Context;

import com.BrateFen.module.BasePresenter;

/**
 * 解绑手机：获取验证码、提交解绑
 */
public interface UnbindPhonePresenter extends BasePresenter {

    void sendCode(Context context, String phone);

    void unbind(Context context, String phone, String code);
}
