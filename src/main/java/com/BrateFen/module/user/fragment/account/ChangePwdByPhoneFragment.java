/*
 * Resets the password with an SMS verification code sent to a phone number, which is prefilled
 * from AppConfig.boundPhone. From onCreate to onDestroy, a content observer watches the SMS
 * provider so that a code can be filled in through setVerifyCode. The verify button checks the
 * phone format and then asks the presenter to send a code. startCountDown then starts a timer
 * bound to that button. The submit button validates every field and calls resetPassword; onSuccess
 * leaves the page and showError shows a toast. onDestroy releases the timer, the observer and the
 * presenter, in that order.
 */
package com.BrateFen.module.user.fragment.account;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateFen.config.AppConfig;
import com.BrateFen.common.BaseMessageContentObserver;
import com.BrateFen.common.MessageHandler;
import com.BrateFen.module.VerifyCodeFragment;
import com.BrateFen.module.login.timer.VerifyCodeTimer;
import com.BrateFen.module.user.contract.phonepwd.PhonePwdPresenter;
import com.BrateFen.module.user.contract.phonepwd.PhonePwdView;
import com.BrateFen.module.user.presenter.PhonePwdPresenterImpl;
import com.BrateFen.util2.ValidateUtils;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.util2.SpanUtils;

/**
 * 手机找回密码Fragment
 */

public class ChangePwdByPhoneFragment extends VerifyCodeFragment implements View.OnClickListener, PhonePwdView {

    private Button verifyButton, changePwdButton;
    private EditText phoneEdit, verifyEdit, passwordEdit, againPasswordEdit;

    private TextView tipView;

    /**
     * Set only in startCountDown, so it stays null until a code request succeeds; onDestroy checks
     * for that.
     */
    private VerifyCodeTimer countDownTimer;
    private BaseMessageContentObserver smsObserver;
    /**
     * Filled only through setPresenter; the constructor passes this fragment to
     * PhonePwdPresenterImpl without keeping the created object.
     */
    private PhonePwdPresenter presenter;

    public ChangePwdByPhoneFragment() {
        new PhonePwdPresenterImpl(this);
    }

    /**
     * 当短信验证码获取成功时自动填充验证码
     *
     * @param code 验证码内容
     */
    @Override
    public void setVerifyCode(String code) {
        // verifyEdit is bound in onCreateView, so this relies on the view having been built first.
        verifyEdit.setText(code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //监听短信内容变化
        smsObserver = new BaseMessageContentObserver(getActivity(), new MessageHandler(this));
        //注册内容观察者
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    /**
     * 将布局显示出来
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(),
                "l_frg_phone_changes_pwd", "layout"), container, false);

        phoneEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "phoneET"));
        verifyEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "verifyET"));
        passwordEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "passwordET"));
        againPasswordEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "againpasswordET"));

        verifyButton = (Button) view.findViewById(ResourceUtils.getIdRes(getActivity(), "verifyBtn"));
        changePwdButton = (Button) view.findViewById(ResourceUtils.getIdRes(getActivity(), "changesUserPasswordBtn"));

        tipView = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(),"tipTV", "id"));

        verifyButton.setOnClickListener(this);
        changePwdButton.setOnClickListener(this);

        // Only a starting value: the user can still edit the number, and both actions read and
        // validate the field again.
        phoneEdit.setText(AppConfig.boundPhone);

        tipView.setText("提示，可以联系客服电话" + AppConfig.servicePhone + "或联系QQ客服" + AppConfig.serviceQq + "找回密码");
        SpanUtils.getInstance().setTwoClickableSpans(tipView, AppConfig.servicePhone,
                new ChangePwdPhoneOpener(this), AppConfig.serviceQq,
                new QqChatOpener(this));
        ((BaseAccountActivity) getActivity()).setTitleText("手机改密");
        ((BaseAccountActivity) getActivity()).setBackButtonVisible(true);
        return view;
    }


    /**
     * 获取验证码和设置新密码
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceUtils.getResourceId(getActivity(), "verifyBtn", "id")) {
            sendVerifyCode();
        } else if (viewId == ResourceUtils.getResourceId(getActivity(), "changesUserPasswordBtn", "id")) {
            submitNewPassword();
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        String phoneStr = phoneEdit.getText().toString().trim();

        //验证手机号码
        if (!ValidateUtils.isValidPhone(phoneStr)) {
            Toast.makeText(getActivity(), "手机号码格式有误", Toast.LENGTH_LONG).show();
        } else {
            // Clears any earlier code so an old one is not submitted together with the new
            // request.
            verifyEdit.setText("");
            presenter.sendVerifyCode(getActivity(), phoneStr);
        }
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword() {
        String phoneStr = phoneEdit.getText().toString().trim();
        String verifyStr = verifyEdit.getText().toString().trim();
        String passwordStr = passwordEdit.getText().toString().trim();
        String againPasswordStr = againPasswordEdit.getText().toString().trim();

        // The phone field is not part of this empty chain; an empty number falls through to
        // isValidPhone below. The chain stops at the first empty field, so only that field's
        // message is produced.
        if (stringIsEmpty(verifyStr, "验证码不能为空") ||
                stringIsEmpty(passwordStr, "密码不能为空") ||
                stringIsEmpty(againPasswordStr, "再次输入密码不能为空")) {
            return;
        }

        //验证手机号码
        if (!ValidateUtils.isValidPhone(phoneStr)) {
            Toast.makeText(getActivity(), "手机号码格式有误", Toast.LENGTH_LONG).show();
        } else if (passwordStr.length() < 6) {
            Toast.makeText(getActivity(), "密码需6~20位长度", Toast.LENGTH_LONG).show();
        } else if (!passwordStr.equals(againPasswordStr)) {
            Toast.makeText(getActivity(), "两次密码不一致", Toast.LENGTH_LONG).show();
        } else {
            // Note the argument order: the password comes before the phone number and the code,
            // which differs from the order of the fields on screen.
            presenter.resetPassword(getActivity(), passwordStr, phoneStr, verifyStr);
        }
    }

    /**
     * 销毁Fragment
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops the timer from working on verifyButton after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (smsObserver != null) {
            // getActivity still returns the host here, because a fragment is detached only after
            // onDestroy. This call pairs with the registration in onCreate.
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        presenter.stop();
    }

    @Override
    public void setPresenter(PhonePwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        goBack();
    }

    /**
     * 请求验证码成功后倒计时
     */
    @Override
    public void startCountDown(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Kept in countDownTimer so onDestroy can cancel it. The verify button and the values
        // 60000 and 1000 are handed to the timer.
        countDownTimer = new VerifyCodeTimer(verifyButton, 60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }
}
