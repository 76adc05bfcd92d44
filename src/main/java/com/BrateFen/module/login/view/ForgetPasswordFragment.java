/*
 * Lets the user reset a password by phone. One button requests an SMS code; the other submits the
 * phone, the code and a new password typed twice. Both clicks go through onClick, which validates
 * locally and hands the work to the presenter. The presenter's callbacks show toasts, start a
 * 60-second countdown on the code button, or pop the fragment on success. An SMS content observer,
 * built with a MessageHandler around this fragment, is registered in onCreate and removed in
 * onDestroy.
 */
package com.BrateFen.module.login.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.BrateFen.common.BaseMessageContentObserver;
import com.BrateFen.common.MessageHandler;
import com.BrateFen.module.VerifyCodeFragment;
import com.BrateFen.module.login.contract.ForgetPasswordContract;
import com.BrateFen.module.login.presenter.ForgetPasswordPresenter;
import com.BrateFen.module.login.timer.VerifyCodeTimer;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.util2.ValidateUtils;

/**
 * 忘记密码 / 找回密码 Fragment
 *
 * 本类同时实现以下两个接口：
 * - View.OnClickListener：统一处理按钮点击事件
 * - ForgetPasswordContract.View：响应来自 Presenter 的数据回调
 *
 * 所属层：View 层（MVP）
 */
public class ForgetPasswordFragment extends VerifyCodeFragment
        implements View.OnClickListener, ForgetPasswordContract.View {

    // ---- View 层持有的组件引用 ----
    private Button verifyCodeButton;      // 获取验证码按钮（倒计时期间禁用）
    private Button resetPasswordButton;   // 提交重置按钮
    private EditText phoneEdit;           // 手机号输入框
    private EditText verifyCodeEdit;      // 验证码输入框
    private EditText passwordEdit;        // 新密码输入框
    private EditText confirmPasswordEdit; // 确认密码输入框

    /**
     * Assigned only through setPresenter; onResume, onDestroy and both request paths dereference
     * it.
     */
    private ForgetPasswordContract.Presenter presenter; // 持有 Presenter 引用

    // ---- 验证码倒计时相关 ----
    private VerifyCodeTimer codeTimer;           // 验证码倒计时定时器
    /**
     * Created in onCreate rather than with the view, so it lives from fragment creation to
     * destruction.
     */
    private BaseMessageContentObserver smsObserver; // SMS 监听器

    public ForgetPasswordFragment() {
        // 建立 View 与 Presenter 的双向绑定
        new ForgetPasswordPresenter(this);
    }

    /** 短信观察者回调的验证码，填入验证码输入框 */
    @Override
    public void setVerifyCode(String verifyCode) {
        // verifyCodeEdit is null until onCreateView has run, so this expects the view to exist.
        verifyCodeEdit.setText(verifyCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smsObserver = new BaseMessageContentObserver(getActivity(), new MessageHandler(this));
        // notifyForDescendants is true, so changes to any child URI under the SMS provider also
        // trigger the observer.
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, because the FragmentManager adds the
        // view itself.
        View rootView = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "l_frg_forgetpassword", "layout"), container, false);
        // 绑定各控件
        resetPasswordButton = ((Button) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "forgetPasswordBtn", "id")));
        verifyCodeButton    = ((Button) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "verifyBtn", "id")));
        phoneEdit           = ((EditText) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "phoneET", "id")));
        verifyCodeEdit      = ((EditText) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "verifyET", "id")));
        passwordEdit        = ((EditText) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "passwordET", "id")));
        confirmPasswordEdit = ((EditText) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "againPasswordET", "id")));
        // 统一注册点击监听（实现 OnClickListener 接口的 onClick 方法）
        resetPasswordButton.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseAccountActivity) getActivity()).setTitleText("找回密码");
        ((BaseAccountActivity) getActivity()).setBackButtonVisible(true);
        // 通知 Presenter：View 进入前台
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理计时器（防止回调操作已销毁的 Button）
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (smsObserver != null) {
            // Nulling the field makes a repeated onDestroy skip the unregister step.
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        // 通知 Presenter：View 销毁
        presenter.stop();
    }

    // ---- View.OnClickListener 实现：统一处理所有点击事件 ----

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Resource ids are looked up by name on each click. The first matching branch wins, and an
        // unmatched id does nothing.
        if (viewId == ResourceUtils.getResourceId(getActivity(), "goBackImgBtn", "id")) {
            // 返回按钮：退出当前 Fragment 回到上一层
            getFragmentManager().popBackStack();
        } else if (viewId == ResourceUtils.getResourceId(getActivity(), "forgetPasswordBtn", "id")) {
            // 提交重置
            submitReset();
        } else if (viewId == ResourceUtils.getResourceId(getActivity(), "verifyBtn", "id")) {
            // 请求验证码
            requestVerifyCode();
        }
    }

    /**
     * 验证码获取流程：校验手机号 → 清空旧验证码 → 委托给 Presenter
     */
    private void requestVerifyCode() {
        String phone = phoneEdit.getText().toString().trim();
        // The number is checked after trimming, so surrounding spaces are accepted and the trimmed
        // value is what the presenter receives.
        if (!ValidateUtils.isValidPhone(phone)) {
            Toast.makeText(getActivity(), "手机号码格式有误", Toast.LENGTH_LONG).show();
            return;
        }
        // 每次请求验证码前清空输入框，避免残留旧验证码
        verifyCodeEdit.setText("");
        // The countdown does not start here. It starts only when the presenter reports success
        // through onCodeSent, so a failed send leaves the button clickable.
        presenter.sendVerifyCode(getActivity(), phone);
    }

    /**
     * 提交重置密码流程：依次校验每个字段 → 委托给 Presenter
     *
     * stringIsEmpty 是从父类继承的工具方法。
     */
    private void submitReset() {
        // All four fields are trimmed before checking. A password typed as " abc123 " is treated
        // as the six characters abc123 and compared with the trimmed confirmation.
        String phone = phoneEdit.getText().toString().trim();
        String code = verifyCodeEdit.getText().toString().trim();
        String pwd = passwordEdit.getText().toString().trim();
        String confirmPwd = confirmPasswordEdit.getText().toString().trim();

        // Each line returns on the first empty field, so only one message appears, in the order
        // phone, code, password, confirmation.
        if (stringIsEmpty(phone, "手机号码不能为空")) return;
        if (stringIsEmpty(code, "验证码不能为空")) return;
        if (stringIsEmpty(pwd, "密码不能为空")) return;
        if (stringIsEmpty(confirmPwd, "再次输入密码不能为空")) return;

        if (!ValidateUtils.isValidPhone(phone)) {
            Toast.makeText(getActivity(), "手机号码格式有误", Toast.LENGTH_LONG).show();
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            Toast.makeText(getActivity(), "密码需6~20位长度", Toast.LENGTH_LONG).show();
        } else if (!pwd.equals(confirmPwd)) {
            Toast.makeText(getActivity(), "两次密码不一致", Toast.LENGTH_LONG).show();
        } else {
            // 所有校验通过，委托 Presenter 执行重置
            presenter.resetPassword(getActivity(), phone, code, pwd);
        }
    }

    // ---- ForgetPasswordContract.View 实现：接收 Presenter 回调 ----

    /** P 层回调入口：接收绑定的 Presenter */
    @Override
    public void setPresenter(ForgetPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** P 层回调：密码重置成功，Toast + 返回上一层 */
    @Override
    public void onResetSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Popping the back stack returns to whichever screen pushed this fragment.
        getFragmentManager().popBackStack();
    }

    /** P 层回调：验证码发送成功，Toast + 启动倒计时 */
    @Override
    public void onCodeSent(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // 启动 60 秒倒计时器，按钮变为"(60)正在发送"并禁用
        codeTimer = new VerifyCodeTimer(verifyCodeButton, 60000L, 1000L);
        codeTimer.start();
    }

    /** P 层回调：轻量 Toast 提示 */
    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
