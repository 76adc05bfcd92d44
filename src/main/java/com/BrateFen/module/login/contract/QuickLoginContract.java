/*
 * Declares the quick register-and-login exchange. The view passes an account and password to
 * quickLogin, and the presenter replies with onQuickLoginSuccess carrying a LoginDao, or with
 * onQuickLoginFailed carrying a message.
 */
package com.BrateFen.module.login.contract;

import android.content.Context;

import com.BrateFen.api.dao.LoginDao;
import com.BrateFen.module.BasePresenter;
import com.BrateFen.module.BaseView;

/**
 * 快速注册/登录功能契约接口
 */
public class QuickLoginContract {

    public interface Presenter extends BasePresenter {
        /**
         * 快速注册登录
         * @param context  上下文
         * @param account  游戏账号
         * @param password 密码
         */
        void quickLogin(Context context, String account, String password);
    }

    public interface View extends BaseView<Presenter> {
        /** 快速注册登录成功，携带登录信息 */
        void onQuickLoginSuccess(LoginDao loginDao);
        /** 快速注册登录失败 */
        void onQuickLoginFailed(String message);
    }
}
