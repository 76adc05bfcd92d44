/*
 * Lets the user set a new account name and password, checking the input locally before passing it
 * to a ChangeAccountPresenter. On success it logs the user in again through UserManager with the
 * new credentials and the current user's token, then goes back. The static keyboard helpers are
 * also used by HideKeyboardListener, which hides the keyboard when the empty part of the screen is
 * tapped.
 */
package com.BrateFen.module.user.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.user.contract.changeaccount.ChangeAccountPresenter;
import com.BrateFen.module.user.contract.changeaccount.ChangeAccountView;
import com.BrateFen.module.user.presenter.ChangeAccountPresenterImpl;
import com.BrateFen.user.LoginInfo;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.ClearEditText;

public class ChangeAccountFragment extends HostedFragment
        implements View.OnClickListener, ChangeAccountView {
    private ClearEditText accountEdit;
    private ClearEditText pwdOnceEdit;
    private ClearEditText pwdTwiceEdit;
    private Button confirmButton;
    /**
     * Filled only by setPresenter; onClick dereferences it, so it must be set before the confirm
     * button is tapped.
     */
    private ChangeAccountPresenter presenter;

    public ChangeAccountFragment() {
        new ChangeAccountPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(this.getActivity());
        View root = mInflater.inflate(ResourceUtils.getLayoutRes(this.getActivity(), "l_frg_change_account"), container, false);
        accountEdit = (ClearEditText) root.findViewById(ResourceUtils.getIdRes(this.getActivity(), "l_frg_change_account_input"));
        pwdOnceEdit = (ClearEditText) root.findViewById(ResourceUtils.getIdRes(this.getActivity(), "l_frg_change_account_pwd_once_input"));
        pwdTwiceEdit = (ClearEditText) root.findViewById(ResourceUtils.getIdRes(this.getActivity(), "l_frg_change_account_pwd_twice_input"));
        // Gives the account field focus as soon as the view is built.
        accountEdit.requestFocus();
        confirmButton = (Button) root.findViewById(ResourceUtils.getIdRes(getActivity(), "l_real_name_ensure"));
        confirmButton.setOnClickListener(this);
        // Tapping the root view outside the inputs hides the keyboard rather than submitting.
        root.setOnClickListener(new HideKeyboardListener(this));
        ((BaseAccountActivity) getActivity()).setTitleText("修改账号");
        ((BaseAccountActivity) getActivity()).setBackButtonVisible(true);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is dismissed whenever the fragment pauses, so it doesn't stay open over the
        // next screen.
        hideKeyboard(accountEdit);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button uses this listener, so every click is a submit attempt.
        String username = accountEdit.getText().toString().trim();
        String pwdOnce = pwdOnceEdit.getText().toString().trim();
        String pwdTwice = pwdTwiceEdit.getText().toString().trim();
        // The fields are checked in order and the first empty one stops the chain with its
        // message.
        if (stringIsEmpty(username, "账号不能为空")
                || stringIsEmpty(pwdOnce, "密码不能为空")
                || stringIsEmpty(pwdTwice, "密码不能为空")) {
            return;
        }
        // Compared after trimming, so "abc " and "abc" match, while "abc" and "abd" show the
        // mismatch toast and send nothing.
        if (!pwdOnce.equals(pwdTwice)) {
            Toast.makeText(getActivity(), "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first password is sent; the second serves only the match check above.
        presenter.changeAccount(getActivity(), username, pwdOnce);
    }

    @Override
    public void setPresenter(ChangeAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChangeSuccess(String text) {
        // getCurrentUser must return a user here, because its token is passed on for the new
        // login.
        LoginInfo info = UserManager.getInstance().getCurrentUser();
        // The fields are read again at success time, and these trimmed values become the stored
        // credentials.
        UserManager.getInstance().login(accountEdit.getText().toString().trim(),
                pwdOnceEdit.getText().toString().trim(), info.getToken());
        goBack();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this.getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method manager reports itself active, using the
        // window token of the given view.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even when the user did not open it.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
