package com.BrateFen.module.login.contract;

import android.content.Context;

import com.BrateFen.module.Callback2;
import com.BrateFen.module.ResultCallback;

/**
 * 忘记密码/找回密码契约接口
 */
public class ForgetPasswordContract {

    public interface Presenter extends Callback2 {
        void sendVerifyCode(Context context, String phone);
        void resetPassword(Context context, String phone, String code, String newPwd);
    }

    public interface View2 extends ResultCallback<Presenter> {
        void onCodeSent(String message);
        void onResetSuccess(String message);
        void showToast(String message);
    }
}
