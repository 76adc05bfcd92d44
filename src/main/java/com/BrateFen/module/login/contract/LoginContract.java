package com.BrateFen.module.login.contract;

import android.content.Context;

import com.BrateFen.api.dao.LoginDao;
import com.BrateFen.module.BasePresenter;
import com.BrateFen.module.BaseView;

/**
 * 登录功能契约接口 —— 定义登录模块 View 与 Presenter 之间的通信协议
 *
 * - View（视图层）：LoginFragment，负责展示 UI、接收用户输入
 * - Presenter（业务逻辑层）：LoginPresenter，负责处理登录逻辑
 */
public class LoginContract {

    /**
     * 业务逻辑层接口（V → P 的方向）
     *
     * View 通过此接口将用户操作（登录、发码）委托给 Presenter 处理。
     */
    public interface Presenter extends BasePresenter {
        /**
         * 手机验证码登录
         * @param context  上下文
         * @param phone    手机号
         * @param code     验证码
         * @param codeType 验证码类型 "0"=手动登录 "1"=自动登录
         */
        void loginWithCode(Context context, String phone, String code, String codeType);

        /**
         * 账号密码登录
         * @param context  上下文
         * @param account  游戏账号（本地已校验长度不少于 6 位）
         * @param password 密码（本地已校验长度不少于 6 位）
         */
        void loginWithPassword(Context context, String account, String password);

        /**
         * 获取短信验证码
         * @param context 上下文
         * @param phone   手机号（已在 Fragment 中做了非空校验）
         */
        void sendVerifyCode(Context context, String phone);
    }

    /**
     * 视图层接口（P → V 的回调方向）
     */
    public interface View extends BaseView<Presenter> {
        /** 登录失败 */
        void onLoginFailed(String message);
        /** 登录成功，携带登录信息 */
        void onLoginSuccess(LoginDao loginDao);
        /** 验证码发送成功 */
        void onCodeSent(String message);
        /** 轻量 Toast 提示 */
        void showToast(String message);
    }
}
