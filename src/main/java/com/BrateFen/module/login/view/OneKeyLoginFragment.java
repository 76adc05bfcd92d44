/*
 * Shows a one-key sign-up and login screen whose name and password fields are pre-filled with
 * random values that can be regenerated. Pressing login checks the fields and calls the
 * presenter's quickLogin, which answers through onQuickLoginSuccess or onQuickLoginFailed. On
 * success the account is saved, the hosting activity finishes, and SdkController is sent the login
 * result. Two clickable spans in the tip text open agreement dialogs through helper listeners that
 * share the agreementDialog field.
 */
package com.BrateFen.module.login.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateFen.config.AppConfig;
import com.BrateFen.api.dao.LoginDao;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.login.contract.QuickLoginContract;
import com.BrateFen.module.login.presenter.OneKeyLoginPresenterImpl;
import com.BrateFen.sdk.SdkController;
import com.BrateFen.util2.PatchUtils;
import com.BrateFen.util2.PrefsUtils;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.util2.SpanUtils;
import com.BrateFen.util2.SwitchAccountView;
import com.BrateFen.wight.WebDialog;

import java.security.SecureRandom;
import java.util.Random;

public class OneKeyLoginFragment extends HostedFragment implements View.OnClickListener,QuickLoginContract.View {
    private ImageButton backButton;
    private Button changeButton;
    private Button oneKeyLoginButton;
    private EditText userNameInput;
    private EditText passwordInput;
    private TextView tipText;
    private QuickLoginContract.Presenter presenter;
    /**
     * Package-visible so the span and dismiss listeners can set and clear it; it holds whichever
     * agreement dialog is open, or null.
     */
    WebDialog agreementDialog = null;

    /**
     * Creating the presenter is enough: its constructor calls setPresenter, which stores it in the
     * presenter field before onResume uses it.
     */
    public OneKeyLoginFragment() {
        new OneKeyLoginPresenterImpl(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "l_frg_onekeyview", "layout"), container, false);
        backButton = (ImageButton) view.findViewById(ResourceUtils.getResourceId(getActivity(), "goBackImgBtn", "id"));
        changeButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "changeBtn", "id"));
        oneKeyLoginButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "oneKeyLoginBtn", "id"));
        userNameInput = (EditText) view.findViewById(ResourceUtils.getResourceId(getActivity(), "userNameET", "id"));
        passwordInput = (EditText) view.findViewById(ResourceUtils.getResourceId(getActivity(), "passwordET", "id"));
        backButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        oneKeyLoginButton.setOnClickListener(this);
        // Runs after both inputs are bound, since it writes to both fields.
        fillRandomAccount();

        tipText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(),"tipTV"));
        //设置spanText
        SpanUtils.getInstance().setTwoClickableSpans(tipText,
                "服务协议", new ServiceAgreementClickListener(this),
                "隐私声明", new PrivacyClickListener(this));
        return view;
    }

    private void fillRandomAccount() {
        // A 13-digit millisecond time loses its first two digits, so the name is "ld" plus 11 time
        // digits plus 3 random digits, 16 characters in all.
        String userName = "ld" + String.valueOf(System.currentTimeMillis()).substring(2) + randomDigits(3);
        userNameInput.setText(userName);
        String password = randomDigits(10);
        passwordInput.setText(password);
    }

    private String randomDigits(int length) {
        // Each of the length rounds appends one digit from 0 to 9; a length of 0 returns an empty
        // string.
        Random random = new SecureRandom();
        String digits = new String();
        for (int i = 0; i < length; i++) {
            int n = random.nextInt(10);
            digits = digits + n;
        }
        return digits;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Ids are looked up by resource name, using the same names as onCreateView, rather than
        // compared with compiled constants.
        if (viewId == ResourceUtils.getResourceId(getActivity(), "goBackImgBtn", "id")) {
            getFragmentManager().popBackStack();
        } else if (viewId == ResourceUtils.getResourceId(getActivity(), "changeBtn", "id")) {
            fillRandomAccount();
        } else if (viewId == ResourceUtils.getResourceId(getActivity(), "oneKeyLoginBtn", "id")) {
            submitLogin(); }
    }

    private void submitLogin() {
        String userName = userNameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (stringIsEmpty(userName, "用户名不能为空")) return;
        if (stringIsEmpty(password, "密码不能为空")) return;
        // Either value shorter than six characters is refused with a toast before any request is
        // made.
        if (userName.length()<6||password.length()<6) {
            Toast.makeText(getActivity(), "账号密码需6~20位长度", Toast.LENGTH_LONG).show();
            return;
        }
        presenter.quickLogin(getActivity(), userName, password);
    }

    @Override
    public void onQuickLoginSuccess(LoginDao loginDao) { //OneKeyLogin成功后调用
        PrefsUtils.saveUser(getActivity(), loginDao.getUserName(), loginDao.getPassword());
        // The welcome toast is shown on SdkController's activity, because this fragment's activity
        // is finished a few lines below.
        new SwitchAccountView(SdkController.getInstance().activity).showToast(loginDao.getUserName() + " , 欢迎回来 ", Toast.LENGTH_SHORT);
        PatchUtils.saveActivityScreenshot(getActivity());
        getActivity().finish();
        // The login flag is reset before the result message is sent to SdkController.
        AppConfig.loggingIn = false;
        SdkController.getInstance().sendMessage(SdkController.MSG_LOGIN_RESULT, loginDao);
    }

    @Override
    public void onQuickLoginFailed(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setPresenter(QuickLoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping clears the presenter's pending requests, so no reply reaches this fragment
        // after it is destroyed.
        this.presenter.stop();
    }

}
