/*
 * Declares a two-step password reset. The view first asks for a code to be sent to a phone, then
 * submits the phone, code and new password, and the presenter replies through onCodeSent,
 * onResetSuccess or showToast.
 */
package com.BrateFen.module.login.contract;

import android.content.Context;

import com.BrateFen.module.BasePresenter;
import com.BrateFen.module.BaseView;

/**
 * 忘记密码/找回密码契约接口
 */
public class ForgetPasswordContract {

    public interface Presenter extends BasePresenter {
        void sendVerifyCode(Context context, String phone);
        void resetPassword(Context context, String phone, String code, String newPwd);
    }

    public interface View extends BaseView<Presenter> {
        void onCodeSent(String message);
        void onResetSuccess(String message);
        void showToast(String message);
    }
}
