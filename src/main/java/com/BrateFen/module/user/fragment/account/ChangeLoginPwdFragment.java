/*
 * Lets a signed-in user change the login password by entering the old one and the new one twice.
 * onCreateView inflates a layout looked up by name through ResourceUtils and wires the submit
 * button. It also makes the service phone and QQ numbers inside the tip text clickable, using the
 * two opener classes. A click runs the local checks in submitChange and only then passes the old
 * and new passwords to the LoginPwdPresenter, whose results arrive through onSuccess or showError.
 * The host activity must be a BaseAccountActivity, since its title and back button are set through
 * a cast.
 */
package com.BrateFen.module.user.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateFen.config.AppConfig;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.user.contract.loginpwd.LoginPwdPresenter;
import com.BrateFen.module.user.contract.loginpwd.LoginPwdView;
import com.BrateFen.module.user.presenter.LoginPwdPresenterImpl;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.util2.SpanUtils;

public class ChangeLoginPwdFragment extends HostedFragment implements View.OnClickListener, LoginPwdView {

    private EditText oldPwdEdit, newPwdEdit, againPwdEdit;
    private Button submitButton;

    /**
     * Assigned only in setPresenter. The constructor hands this fragment to LoginPwdPresenterImpl
     * and keeps no reference, so submitChange and onDestroy rely on that call having set this
     * field.
     */
    private LoginPwdPresenter presenter;

    private TextView tipView;

    public ChangeLoginPwdFragment() {
        new LoginPwdPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "l_frg_pwd_changes_pwd", "layout"), container, false);

        oldPwdEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "oldPasswordET"));
        newPwdEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "newPasswordET"));
        againPwdEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "againPasswordET"));
        submitButton = (Button) view.findViewById(ResourceUtils.getIdRes(getActivity(), "pwdchangesPwdBtn"));

        tipView = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tipTV", "id"));

        submitButton.setOnClickListener(this);

        // Both numbers are placed in this text so that setTwoClickableSpans can find them and
        // attach the phone and QQ openers to those spans.
        tipView.setText("提示，可以联系客服电话" + AppConfig.servicePhone + "或联系QQ客服" + AppConfig.serviceQq + "找回密码");
        SpanUtils.getInstance().setTwoClickableSpans(tipView, AppConfig.servicePhone,
                new ChangeLoginPwdPhoneOpener(this), AppConfig.serviceQq,
                new ChangeLoginPwdQqOpener(this));

        ((BaseAccountActivity) getActivity()).setTitleText("密码改密");
        ((BaseAccountActivity) getActivity()).setBackButtonVisible(true);
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Ids are resolved by resource name at run time through ResourceUtils, so the button is
        // matched by the same name used when it was looked up in onCreateView.
        if (viewId == ResourceUtils.getResourceId(getActivity(), "pwdchangesPwdBtn", "id")) {
            submitChange();
        }
    }

    /**
     * 验证密码
     */
    private void submitChange() {
        String oldPwdStr = oldPwdEdit.getText().toString().trim();
        String newPwdStr = newPwdEdit.getText().toString().trim();
        String againPwdStr = againPwdEdit.getText().toString().trim();

        // The || chain stops at the first field that stringIsEmpty flags, so later fields are not
        // checked once one is empty. Values are trimmed first, so input of only spaces reaches
        // stringIsEmpty as an empty string.
        if (stringIsEmpty(oldPwdStr, "原密码不能为空") ||
                stringIsEmpty(newPwdStr, "新密码不能为空") ||
                stringIsEmpty(againPwdStr, "再次输入密码不能为空")) {
            return;
        }
        // Only the 6-character minimum is tested. The repeat entry needs no length test because
        // the next branch requires it to equal the new password. For example, a 5-character old
        // password stops here even if both new entries match.
        if (oldPwdStr.length() < 6 || newPwdStr.length() < 6) {
            Toast.makeText(getActivity(), "密码需6~20位长度", Toast.LENGTH_LONG).show();
        } else if (!newPwdStr.equals(againPwdStr)) {
            Toast.makeText(getActivity(), "两次密码不一致", Toast.LENGTH_LONG).show();
        } else {
            presenter.changePassword(getActivity(), oldPwdStr, newPwdStr);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void setPresenter(LoginPwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        goBack();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }
}
