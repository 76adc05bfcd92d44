/*
 * Runs a login screen with two modes, phone plus SMS code and account plus password. The mode is
 * held in the static flag AppConfig.isPhoneLoginType, which onClick toggles and which
 * performLogin, setVerifyCode and onLoginSuccess read. onCreateView binds views, then
 * restoreLoginState refills the saved user's fields, hides the root view and may schedule an
 * AutoLoginDialog. That dialog's LoginDialogCallback either reveals the panel or calls
 * performLogin. performLogin validates locally and passes the request to the presenter.
 * onLoginSuccess stores a record, finishes the activity and forwards the LoginDao through
 * SdkController, while onLoginFailed reveals the panel again.
 */
package com.BrateFen.module.login.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateFen.api.dao.LoginDao;
import com.BrateFen.common.BaseMessageContentObserver;
import com.BrateFen.common.MessageHandler;
import com.BrateFen.config.AppConfig;
import com.BrateFen.sdk.SdkController;
import com.BrateFen.module.VerifyCodeFragment;
import com.BrateFen.module.login.contract.LoginContract;
import com.BrateFen.module.login.presenter.LoginPresenter;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.user.LoginInfo;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.Logger;
import com.BrateFen.util2.PrefsUtils;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.util2.SwitchAccountView;
import com.BrateFen.wight.AccountPopupEditText2;
import com.BrateFen.wight.AutoLoginDialog;
import com.BrateFen.wight.PhonePopupEditText2;

/**
 * 登录页面 Fragment（MVP 架构中的 View 层）
 *
 * 本类同时实现了以下接口，充当「View」的角色：
 * - View.OnClickListener：处理按钮点击事件
 * - LoginContract.View：接收来自 Presenter 的回调（成功/失败等结果）
 * - AccountPopupEditText2.OnAccountRecordClickListener：账号记录选择回调
 * - PhonePopupEditText2.OnPhoneRecordClickListener：手机记录选择回调
 *
 * 核心功能：
 * 1. 手机验证码登录 / 账号密码登录 双模式切换
 * 2. 登录状态恢复：检测本地已保存用户，弹出 Dialog 询问是否自动登录
 * 3. 记录选择：从登录过的账号/手机号列表中快速填充
 *
 * 所属层：View 层（MVP）
 */
public class LoginFragment extends VerifyCodeFragment implements android.view.View.OnClickListener, LoginContract.View, AccountPopupEditText2.OnAccountRecordClickListener, PhonePopupEditText2.OnPhoneRecordClickListener {
    // ---------------------------------------------------------------
    // UI 组件引用区：所有需要操作 UI 的控件都缓存在此
    // ---------------------------------------------------------------

    View rootView;                 // fragment 根视图，用于自动登录时控制显示/隐藏

    private AccountPopupEditText2 accountInput;  // 账号输入框（含下拉历史记录功能）
    private PhonePopupEditText2 phoneInput;      // 手机号输入框（含下拉历史记录功能）

    private EditText passwordInput;      // 密码输入框
    private TextView fetchCodeText;     // “获取验证码”文字按钮
    private TextView forgetPasswordText;   // “忘记密码”跳转入口
    private EditText verifyCodeInput;    // 验证码输入框（手机登录模式时使用）
    private LinearLayout phoneLoginLayout;      // 手机登录面板
    private LinearLayout accountLoginLayout;    // 账号登录面板
    private Button switchTypeButton;   // 切换登录方式按钮（显示文字）
    private Button enterGameButton;    // “进入游戏”主按钮
    private LinearLayout fastRegisterLayout;    // 快速注册入口
    private TextView loginTypeTitle;         // 登录方式标题（“手机登录” / “账号登录”）
    private Button switchLoginTypeButton; // 切换登录方式按钮（响应点击）
    private LoginContract.Presenter presenter;  // 持有 Presenter 引用，所有业务逻辑委托给它
    /**
     * Package-visible so LoginDialogCallback and DialogShowHandler can reach it. It is null when
     * there is no saved user, when auto login is skipped, and after onPause.
     */
    AutoLoginDialog dialog;              // 自动登录询问 Dialog
    /* 为 true 时延迟弹出自动登录询问 Dialog，否则直接显示登录面板 */
    boolean autoFillDialogEnabled = true;
    /* 恢复的已保存用户是否为手机登录：true 手机登录，false 账号登录 */
    private boolean savedUserIsPhone = false;
    private BaseMessageContentObserver smsObserver;   // ContentObserver，监听短信数据变化（用于验证码自动填充）
    /**
     * Replaced by each onCodeSent; onDestroy cancels whichever timer is current.
     */
    private CodeCountDownTimer codeTimer;      // 60 秒验证码倒计时定时器

    /**
     * 验证码类型，随手机验证码登录传给 Presenter：
     * - "0"：手动登录；
     * - "1"：通过自动登录 Dialog 触发的登录。
     */
    String codeType = "0";

    /**
     * presenter is assigned only in setPresenter, and onResume, onDestroy and every request path
     * dereference it, so that callback must run before the view is used.
     */
    public LoginFragment() {
        // 构造时绑定 View ↔ Presenter 双向引用
        new LoginPresenter(this);
    }

    /**
     * 接收短信观察者提取的验证码
     *
     * 仅在手机登录模式下将其填入验证码输入框。
     */
    @Override
    public void setVerifyCode(String verifyCode) {
        // A fixed mask is logged instead of the code, so the code text itself is not written to
        // the log.
        Logger.logInfo("autoFillMessage   短信验证码 ： ******");
        // Codes that arrive while the account panel is active are dropped, not stored.
        if (AppConfig.isPhoneLoginType)
            verifyCodeInput.setText(verifyCode);
    }

    /**
     * 注册短信内容观察者
     *
     * 观察者通过 MessageHandler 将提取到的内容回调给 setVerifyCode()。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smsObserver = new BaseMessageContentObserver(getActivity(), new MessageHandler(this));
        // Registered once per fragment instance and unregistered in onDestroy, so its lifetime
        // follows the fragment, not the view.
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 创建并绑定视图
     *
     * 此方法完成三件事：
     * 1. 绑定所有按钮 & EditText 的点击事件
     * 2. 注册 PopupEditText 的历史记录回调
     * 3. 恢复上次登录的用户状态
     *
     * 手机输入框设置 inputType 为数字键盘，验证码和密码输入框初始清空。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned first. restoreLoginState runs only after every view below is bound,
        // because it writes into the inputs, layouts and titles and toggles rootView.
        rootView = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "l_frg_loginview", "layout"), container, false);

        /* ---------- 手机号登录面板 ---------- */
        phoneInput = rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "l_frg_login_phone_type_phone_num", "id"));
        phoneInput.setOnPhoneRecordClickListener(this);
        phoneInput.setHint("手机号");
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);   // 只弹出数字键盘
        View phoneDropdownAnchor = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_login_phone_type_userImg"));
        phoneInput.setAnchorView(phoneDropdownAnchor); // 下拉弹窗锚点为手机图标

        // 验证码输入框：初始清空
        verifyCodeInput = rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "l_frg_login_phone_type_verify_code", "id"));
        verifyCodeInput.setText("");
        fetchCodeText = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_login_phone_type_fetch_verify_code"));
        fetchCodeText.setOnClickListener(this);

        phoneLoginLayout = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_login_phone_login_layout"));

        /* ---------- 账号密码登录面板 ---------- */
        accountInput = rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "l_frg_login_account_type_account_name", "id"));
        accountInput.setOnRecordClickListener(this);    // 监听历史记录选中回调
        accountInput.setHint("账号");
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT);   // 普通文本键盘
        View accountDropdownAnchor = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_login_account_type_userImg"));
        accountInput.setAnchorView(accountDropdownAnchor);  // 下拉弹窗锚点为账号图标

        // 密码输入框：初始清空
        passwordInput = rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "l_frg_login_account_type_psw", "id"));
        passwordInput.setText("");
        forgetPasswordText = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_login_account_type_forget_psw"));
        forgetPasswordText.setOnClickListener(this);
        accountLoginLayout = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_login_account_login_layout"));

        /* ---------- 公共按钮 ---------- */
        loginTypeTitle = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_login_login_type"));
        fastRegisterLayout = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_login_fast_register"));
        fastRegisterLayout.setOnClickListener(this);

        enterGameButton = rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "l_frg_login_enter_game", "id"));
        enterGameButton.setOnClickListener(this);

        switchLoginTypeButton = rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "l_frg_login_switch_login_type", "id"));
        switchLoginTypeButton.setOnClickListener(this);

        // Resolves the same id as switchLoginTypeButton, so both fields refer to one button: one
        // carries the listener, this one has its text changed.
        switchTypeButton = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_login_switch_login_type"));

        // 恢复上次登录的用户状态
        restoreLoginState();
        return rootView;
    }

    /**
     * 所有按钮点击事件统一入口
     *
     * 按 viewId 匹配各个按钮：
     * - 进入游戏 → performLogin()（内部委托给 Presenter）
     * - 切换登录方式 → 切换两个面板的可视性
     * - 获取验证码 → 校验手机号非空后委托给 Presenter
     * - 忘记密码 → 跳转到 BaseAccountActivity
     * - 快速注册 → 替换为 OneKeyLoginFragment
     */
    @Override
    public void onClick(android.view.View clickedView) {
        // Each branch returns after acting, so at most one action runs per click, and ids are
        // resolved by name every time.
        int clickedViewId = clickedView.getId();

        /* 进入游戏按钮 —— 校验输入并委托给 Presenter 执行登录 */
        if (clickedViewId == ResourceUtils.getResourceId(getActivity(), "l_frg_login_enter_game", "id")) {
            performLogin();
            return;
        }

        /* 切换登录模式按钮 —— 同时切换手机面板和账号面板的可视性，并清空对应的输入框内容 */
        if (clickedViewId == ResourceUtils.getResourceId(getActivity(), "l_frg_login_switch_login_type", "id")) {
            // Flipping the static flag changes the mode for every reader of it, including
            // setVerifyCode, performLogin and onLoginSuccess.
            AppConfig.isPhoneLoginType = !AppConfig.isPhoneLoginType;
            if (AppConfig.isPhoneLoginType) {
                loginTypeTitle.setText("手机登录");
                switchTypeButton.setText("账号登录");
                phoneLoginLayout.setVisibility(android.view.View.VISIBLE);
                accountLoginLayout.setVisibility(android.view.View.GONE);
                // Only fields that were not restored from the saved user are cleared. With a saved
                // account user, switching to phone clears the phone inputs, and switching back
                // keeps the restored account and password.
                if (!savedUserIsPhone) {
                    phoneInput.setText("");
                    verifyCodeInput.setText("");
                }
            } else {
                loginTypeTitle.setText("账号登录");
                switchTypeButton.setText("手机登录");
                phoneLoginLayout.setVisibility(android.view.View.GONE);
                accountLoginLayout.setVisibility(android.view.View.VISIBLE);
                if (savedUserIsPhone) {
                    accountInput.setText("");
                    passwordInput.setText("");
                }
            }
            return;
        }

        /* 获取验证码按钮 —— 先做非空校验，通过后委托给 Presenter 发送验证码 */
        if (clickedViewId == ResourceUtils.getResourceId(getActivity(), "l_frg_login_phone_type_fetch_verify_code", "id")) {
            String phoneInputValue = phoneInput.getText().toString().trim();
            // Only emptiness is checked here, so any non-empty trimmed text is sent as the phone
            // number.
            if (stringIsEmpty(phoneInputValue, "手机号不能为空")) return;
            verifyCodeInput.setText("");
            // The countdown starts only in onCodeSent, after the presenter reports the code as
            // sent.
            presenter.sendVerifyCode(getActivity(), phoneInputValue);
            return;
        }

        /* 忘记密码按钮 —— 直接跳转，不经过 Presenter */
        if (clickedViewId == ResourceUtils.getResourceId(getActivity(), "l_frg_login_account_type_forget_psw", "id")) {
            Intent intent = new Intent(getActivity(), BaseAccountActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("showingType", 4);
            getActivity().startActivity(intent);
            return;
        }

        /* 快速注册按钮 —— 切换 fragment 内容 */
        if (clickedViewId == ResourceUtils.getResourceId(getActivity(), "l_frg_login_fast_register", "id")) {
            replaceFragmentToActivity(new OneKeyLoginFragment(), true);
        }
    }

    /**
     * 恢复登录状态：检查本地是否有已保存的登录用户
     *
     * 执行逻辑：
     * 1. 从 UserManager 读取本地已保存的用户信息
     * 2. 读取成功后先隐藏 rootView
     * 3. 检查 PrefsUtils 的手机登录标记位，回填对应模式下的输入内容
     * 4. 若 AppConfig.skipAutoLogin = true → 直接显示登录面板
     * 5. 否则创建 AutoLoginDialog，按 autoFillDialogEnabled 延迟 350ms 弹出或直接显示登录面板
     * 6. 若无已保存用户 → 默认显示手机登录面板
     */
    private void restoreLoginState() {
        // Without a saved user, only the phone panel is shown; the dialog is not created and the
        // inputs keep their initial values.
        LoginInfo savedUser = UserManager.getInstance().loadSavedUser();
        if (savedUser != null) {
            // 先隐藏 rootView，避免 Dialog 弹出之前登录面板闪现出来
            rootView.setVisibility(View.GONE);
            String userId = savedUser.getUserId();
            String password = savedUser.getPassword();
            // The mode comes from the stored isPhoneLogin preference, which defaults to account
            // mode when absent, not from the saved user object.
            boolean isPhone = PrefsUtils.getBoolean(getActivity(), "isPhoneLogin", false);
            if (isPhone) {
                // 上次是手机登录，恢复手机号输入框
                AppConfig.isPhoneLoginType = true;
                phoneInput.setText(userId);
                // The saved password value goes into the code field, so an auto login in phone
                // mode submits it as the verification code.
                verifyCodeInput.setText(password);
                loginTypeTitle.setText("手机登录");
                switchTypeButton.setText("账号登录");
                phoneLoginLayout.setVisibility(View.VISIBLE);
                accountLoginLayout.setVisibility(View.GONE);
                savedUserIsPhone = true;
            } else {
                // 上次是账号登录，恢复账号密码输入框
                phoneLoginLayout.setVisibility(View.GONE);
                accountLoginLayout.setVisibility(View.VISIBLE);
                AppConfig.isPhoneLoginType = false;
                accountInput.setText(userId);
                passwordInput.setText(password);
                loginTypeTitle.setText("账号登录");
                switchTypeButton.setText("手机登录");
                savedUserIsPhone = false;
            }
            // With skipAutoLogin set, no dialog is created, so dialog stays null and the restored
            // fields wait for a manual tap on enter game.
            if (AppConfig.skipAutoLogin) {
                // skipAutoLogin 开启时不弹窗询问，直接显示登录面板
                rootView.setVisibility(View.VISIBLE);
            } else {
                // 弹出 AutoLoginDialog 询问用户是否用上次的身份自动登录
                // AutoLoginListener 回调：onChangeAccount() 恢复登录面板，onAutoLogin() 触发自动登录
                dialog = new AutoLoginDialog(getActivity(),
                        ResourceUtils.getResourceId(getActivity(), "L_MyDialog", "style"),
                        new LoginDialogCallback(this));

                // The delayed message goes to a Handler on this thread's Looper. When it fires,
                // DialogShowHandler shows the dialog unless onPause has already cleared it.
                if (autoFillDialogEnabled)
                    // 延迟 350ms 弹出 Dialog
                    new Handler(new DialogShowHandler(this)).sendEmptyMessageDelayed(0, 350);
                else rootView.setVisibility(View.VISIBLE);
            }
        } else {
            // 未检测到本地已保存用户，默认显示手机登录面板
            AppConfig.isPhoneLoginType = true;
            // Titles are not set on this path, so they keep whatever text the layout defines.
            phoneLoginLayout.setVisibility(View.VISIBLE);
            accountLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 页面暂停时关闭 Dialog 并释放引用
     */
    @Override
    public void onPause() {
        super.onPause();
        // Once nulled, the dialog is not rebuilt on resume, since only restoreLoginState, called
        // from onCreateView, creates it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * 执行登录：校验输入完整性，委托给 Presenter
     *
     * View 层负责：
     * - 从 UI 组件读取用户输入
     * - 校验非空（stringIsEmpty）和账号密码最短长度
     * - 选择登录模式（手机 / 账号）
     *
     * 两套流程各自独立，Fragment 根据当前模式只执行对应流程。
     *
     * @return 已发出登录请求时为 true，本地校验未通过时为 false
     */
    final boolean performLogin() {
        // Returns false whenever a local check fails, which lets LoginDialogCallback keep the
        // panel visible. True means only that a request reached the presenter, not that login
        // succeeded.
        if (AppConfig.isPhoneLoginType) {// 手机登录模式 —— 读取手机号 + 验证码
            String phoneStr = phoneInput.getText().toString().trim();
            String verifyCodeStr = verifyCodeInput.getText().toString().trim();
            // Phone mode checks emptiness only, so a phone "123" with code "1" is still sent to
            // the presenter.
            if (stringIsEmpty(phoneStr, "手机号不能为空")) return false;
            if (stringIsEmpty(verifyCodeStr, "验证码不能为空")) return false;
            Logger.logInfo("codeType  ====  " + codeType);
            presenter.loginWithCode(getActivity(), phoneStr, verifyCodeStr, codeType);
        } else {// 账号密码登录模式 —— 读取账号 + 密码
            String accountStr = accountInput.getText().toString().trim();
            String pwdStr = passwordInput.getText().toString().trim();
            if (stringIsEmpty(accountStr, "账号不能为空")) return false;
            if (stringIsEmpty(pwdStr, "密码不能为空")) return false;
            // Only a lower bound is applied. Account abc123 with password 12345 fails, while both
            // at six characters or longer pass.
            if (accountStr.length() >= 6 && pwdStr.length() >= 6) {
                presenter.loginWithPassword(getActivity(), accountStr, pwdStr);
            } else {
                Toast.makeText(getActivity(), "账号密码需6~20位长度", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * 接收 Presenter 回调：建立 Presenter 引用
     */
    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Presenter 通知：登录成功
     *
     * 后续操作：
     * - 保存登录记录（手机 / 账号）
     * - 欢迎提示
     * - 关闭当前 Activity 页面
     * - 通过 SdkController 通知外部回调
     */
    @Override
    public void onLoginSuccess(LoginDao loginDao) {
        Logger.logInfo("AppConfig.isPhoneLoginType  === " + AppConfig.isPhoneLoginType);
        // Phone records are built from the current input text, while account records come from the
        // returned LoginDao.
        if (AppConfig.isPhoneLoginType)
            // 保存手机登录记录
            PrefsUtils.saveUserOfPhone(getActivity(),
                    phoneInput.getText().toString().trim(), verifyCodeInput.getText().toString().trim());
        else
            // 保存账号登录记录
            PrefsUtils.saveUser(getActivity(), loginDao.getUserName(), loginDao.getPassword());
        // The toast is hosted on SdkController's activity rather than this fragment's, which is
        // finished on the next line.
        new SwitchAccountView(SdkController.getInstance().activity).showToast(loginDao.getUserName() + " , 欢迎回来 ", Toast.LENGTH_SHORT);
        getActivity().finish();
        // This must directly follow finish for the zero animations to apply to this exit.
        getActivity().overridePendingTransition(0, 0); // 关闭动画
        Logger.logInfo("loginDao ===  " + loginDao.toString());
        // 把登录结果传给外部回调
        SdkController.getInstance().sendMessage(SdkController.MSG_LOGIN_RESULT, loginDao);
    }

    /**
     * Presenter 通知：登录失败，显示登录面板和失败原因
     */
    @Override
    public void onLoginFailed(String message) {
        // Undoes the GONE set by restoreLoginState or onAutoLogin so the user can retry.
        rootView.setVisibility(View.VISIBLE);
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        // codeType is only sent in phone mode, so account-mode failures leave it unchanged.
        if (AppConfig.isPhoneLoginType)
            // 手机登录模式下，登录失败后重置 codeType 为 "0"
            codeType = "0";
    }

    /**
     * Presenter 通知：验证码发送成功，启动 60 秒倒计时
     */
    @Override
    public void onCodeSent(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Each successful send starts a fresh 60-second countdown on the fetch text, which stays
        // disabled until onFinish.
        codeTimer = new CodeCountDownTimer(fetchCodeText, 60000L, 1000L);
        codeTimer.start();
    }

    /**
     * Presenter 通知：轻量 Toast 提示
     */
    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 通知 Presenter：View 回到前台
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        presenter.start();
    }

    /**
     * 清理倒计时和短信观察者，并通知 Presenter：View 即将销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would keep writing to fetchCodeText. The observer is
        // released because it was registered on the activity's ContentResolver in onCreate.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (smsObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        presenter.stop();
    }

    /**
     * 用户从历史记录中选择了一个账号，填充账号和密码
     */
    @Override
    public void onRecordSelected2(String account, String password) {
        // Fills both fields, so performLogin can submit the chosen record straight away.
        accountInput.setText(account);
        passwordInput.setText(password);
    }

    /**
     * 用户从历史记录中选择了一个手机号，填充手机号和验证码
     */
    @Override
    public void onRecordSelected(String phone, String code) {
        // The stored code is filled in too, so picking a record is enough for performLogin in
        // phone mode.
        phoneInput.setText(phone);
        verifyCodeInput.setText(code);
    }

    /**
     * 验证码倒计时定时器
     *
     * 倒计时期间显示剩余秒数并禁用点击，结束后恢复。
     */
    private class CodeCountDownTimer extends CountDownTimer {
        /**
         * A non-static inner class, so each timer also holds the enclosing fragment.
         */
        private TextView codeText;

        public CodeCountDownTimer(TextView btn, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            codeText = btn;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45900 ms left shows as "(45)正在发送". Clickable is reset
            // to false on every tick, keeping the view disabled for the whole countdown.
            codeText.setText(("(" + millisUntilFinished / 1000) + ")正在发送");
            codeText.setClickable(false);
        }

        @Override
        public void onFinish() {
            // CountDownTimer does not call onFinish after cancel, so a timer cancelled in
            // onDestroy leaves the last countdown text.
            codeText.setText("获取验证码");
            codeText.setClickable(true);
        }
    }

}
