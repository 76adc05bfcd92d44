/*
 * Lets the user bind a phone number with an SMS verification code, passing requests to a
 * BindPhonePresenter and taking results back through the BindPhoneView callbacks. While the
 * fragment exists it watches the SMS content provider through a BaseMessageContentObserver, so a
 * setVerifyCode call can fill the code field. A 60-second VerifyCodeTimer starts on the verify
 * button once a code has been sent. onDestroy cancels the timer, unregisters the observer and
 * stops the presenter.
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

import com.BrateFen.common.BaseMessageContentObserver;
import com.BrateFen.common.MessageHandler;
import com.BrateFen.module.VerifyCodeFragment;
import com.BrateFen.module.login.timer.VerifyCodeTimer;
import com.BrateFen.module.user.contract.bindphone.BindPhonePresenter;
import com.BrateFen.module.user.contract.bindphone.BindPhoneView;
import com.BrateFen.module.user.presenter.BindPhonePresenterImpl;
import com.BrateFen.util2.ValidateUtils;
import com.BrateFen.util2.ResourceUtils;

public class BindPhoneFragment extends VerifyCodeFragment implements View.OnClickListener, BindPhoneView {
    private Button verifyButton;
    private Button bindPhoneButton;
    private EditText phoneEdit;
    private EditText verifyEdit;

    private BaseMessageContentObserver smsObserver;
    private VerifyCodeTimer countDownTimer;
    /**
     * Assigned only in setPresenter; onResume, onDestroy and both button paths dereference it, so
     * it must be set before the fragment resumes.
     */
    private BindPhonePresenter presenter;

    public BindPhoneFragment() {
        // The created presenter is not stored here; this.presenter is filled only when
        // setPresenter is called.
        new BindPhonePresenterImpl(this);
    }

    @Override
    public void setVerifyCode(String code){
        verifyEdit.setText(code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered on the activity's content resolver with descendant
        // notification enabled, so changes under any SMS sub-URI reach it.
        smsObserver = new BaseMessageContentObserver(getActivity(), new MessageHandler(this));
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "l_frg_bindphone", "layout"), container, false);
        verifyButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "verifyBtn", "id"));
        bindPhoneButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "bindPhoneBtn", "id"));
        phoneEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(getActivity(), "phoneET", "id"));
        verifyEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(getActivity(), "verifyET", "id"));
        verifyButton.setOnClickListener(this);
        bindPhoneButton.setOnClickListener(this);
        BaseAccountActivity activity = (BaseAccountActivity) getActivity();
        activity.setTitleText("绑定手机");
        activity.setBackButtonVisible(true);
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
            // Unregistering here pairs with the registration in onCreate; the field is nulled so a
            // repeated call skips it.
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        presenter.stop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by resource name on each click and compared with the clicked view's id;
        // any other view is ignored.
        if (id == ResourceUtils.getResourceId(getActivity(), "verifyBtn", "id")) {
            requestVerifyCode();
        } else if (id == ResourceUtils.getResourceId(getActivity(), "bindPhoneBtn", "id")) {
            submitBindPhone();
        }
    }

    private void requestVerifyCode() {
        String phoneStr = phoneEdit.getText().toString().trim();
        // The number is trimmed before validation, so surrounding spaces don't fail the check; an
        // invalid number shows a toast and sends no request.
        if (!ValidateUtils.isValidPhone(phoneStr)) {
            Toast.makeText(this.getActivity(),"手机号码格式有误",Toast.LENGTH_LONG).show();
            return;
        } else{
            // The old code is cleared only once the number passes, so a code left from an earlier
            // request can't be submitted with the new one.
            verifyEdit.setText("");
        }
        presenter.requestVerifyCode(getActivity(), phoneStr);
    }

    private void submitBindPhone() {
        String phone = phoneEdit.getText().toString().trim();
        String verify = verifyEdit.getText().toString().trim();
        // Through the short-circuit ||, the code field is checked only when the phone field is
        // non-empty, so at most one empty-field message is shown.
        if (stringIsEmpty(phone, "手机号码不能为空") || stringIsEmpty(verify, "验证码不能为空")) {
            return;
        }
        if (!ValidateUtils.isValidPhone(phone)) {
            Toast.makeText(this.getActivity(),"手机号码格式有误",Toast.LENGTH_LONG).show();
            return;
        }
        presenter.bindPhone(getActivity(), phone, verify);
    }

    @Override
    public void setPresenter(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindSuccess(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        // After the success toast the fragment hands control back through goBack.
        goBack();
    }

    @Override
    public void onCodeSent(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        // Counts down 60 000 ms in 1000 ms ticks, 60 ticks in all, driving the verify button; a
        // new timer replaces the field each time a code is sent.
        countDownTimer = new VerifyCodeTimer(verifyButton, 60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
