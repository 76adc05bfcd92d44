/*
 * Unbinds a phone number from the account after SMS code verification; the number is prefilled
 * from AppConfig.boundPhone. In onCreate it registers an observer on the SMS provider so
 * setVerifyCode can fill in the code field, and it unregisters that observer in onDestroy. The
 * verify button sends a code once the number passes isValidPhone, and onCodeSent starts a timer
 * bound to that button. The unbind button checks both fields before calling unbind, and onSuccess
 * leaves the page. The presenter is started in each onResume and stopped in onDestroy.
 */
package com.BrateFen.module.user.fragment.account;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.BrateFen.config.AppConfig;
import com.BrateFen.common.BaseMessageContentObserver;
import com.BrateFen.common.MessageHandler;
import com.BrateFen.module.VerifyCodeFragment;
import com.BrateFen.module.login.timer.VerifyCodeTimer;
import com.BrateFen.module.user.contract.unbindphone.UnbindPhonePresenter;
import com.BrateFen.module.user.contract.unbindphone.UnbindPhoneView;
import com.BrateFen.module.user.presenter.UnbindPhonePresenterImpl;
import com.BrateFen.util2.ValidateUtils;
import com.BrateFen.util2.ResourceUtils;

/**
 * 解绑手机Fragment
 */

public class UnbindPhoneFragment extends VerifyCodeFragment implements View.OnClickListener, UnbindPhoneView {

	private Button unbindButton, verifyButton;
	private EditText phoneEdit, verifyEdit;

	/**
	 * Created in onCodeSent and cancelled in onDestroy, so the timer does not keep running after
	 * the view is gone.
	 */
	private VerifyCodeTimer countDownTimer;
	private BaseMessageContentObserver smsObserver;
	private UnbindPhonePresenter presenter;

	public UnbindPhoneFragment() {
		new UnbindPhonePresenterImpl(this);
	}

	@Override
	public void setVerifyCode(String code) {
		// verifyEdit is bound in onCreateView, so this relies on the view having been created
		// first.
		verifyEdit.setText(code);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		smsObserver = new BaseMessageContentObserver(getActivity(), new MessageHandler(this));
		// Registered in onCreate, before any view exists, and paired with the unregister call in
		// onDestroy.
		getActivity().getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "l_frg_unbunding_user_phone", "layout"), container, false);

		unbindButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "unbindingPhoneBtn", "id"));
		verifyButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "verifyBtn", "id"));

		phoneEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(getActivity(), "phoneET", "id"));
		verifyEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(getActivity(), "verifyET", "id"));

		phoneEdit.setText(AppConfig.boundPhone);
		unbindButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		
		//设置标题并显示返回键
		((BaseAccountActivity) getActivity()).setTitleText("解绑手机");
		((BaseAccountActivity) getActivity()).setBackButtonVisible(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		if (smsObserver != null) {
			// getActivity still returns the host here, because a fragment is detached only after
			// onDestroy.
			getActivity().getContentResolver().unregisterContentObserver(smsObserver);
			smsObserver = null;
		}

		presenter.stop();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == ResourceUtils.getResourceId(getActivity(), "unbindingPhoneBtn", "id")) {
			submitUnbind();
		} else if (viewId == ResourceUtils.getResourceId(getActivity(), "verifyBtn", "id")) {
			sendCode();
		}
	}

	private void sendCode() {
		// 验证手机号
		String phoneStr = phoneEdit.getText().toString().trim();
		// Unlike submitUnbind, there is no separate empty check. An empty number goes straight to
		// isValidPhone.
		if (!ValidateUtils.isValidPhone(phoneStr)) {
			Toast.makeText(getActivity(), "手机号码格式有误", Toast.LENGTH_LONG).show();
		} else {
			presenter.sendCode(getActivity(), phoneStr);
		}
	}

	/**
	 * 提交请求
	 */
	private void submitUnbind() {
		String phoneStr = phoneEdit.getText().toString().trim();
		String verifyStr = verifyEdit.getText().toString().trim();

		// The || chain stops at the first empty field, so only that field's message is produced.
		// The format check runs only when both fields are filled.
		if (stringIsEmpty(phoneStr, "手机号码不能为空") || stringIsEmpty(verifyStr, "验证码不能为空")) {
			return;
		}
		// 验证手机号
		if (!ValidateUtils.isValidPhone(phoneStr)) {
			Toast.makeText(getActivity(), "手机号码格式有误", Toast.LENGTH_LONG).show();
		} else {
			presenter.unbind(getActivity(), phoneStr, verifyStr);
		}
	}

	/**
	 * 网络请求验证成功
	 * @param message 提示信息
	 */
	@Override
	public void onSuccess(String message, String userId) {
		// userId is not used here; only the message is shown before leaving the page.
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		goBack();
	}

	@Override
	public void onCodeSent(String message) {
		//获取验证码成功后发消息提示，开始验证码倒计时
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		// A new timer is created after each successful send and kept in countDownTimer so
		// onDestroy can cancel it.
		countDownTimer = new VerifyCodeTimer(verifyButton, 60000, 1000);
		countDownTimer.start();
	}

	@Override
	public void showError(String error) {
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setPresenter(UnbindPhonePresenter presenter) {
		this.presenter = presenter;
	}
}
