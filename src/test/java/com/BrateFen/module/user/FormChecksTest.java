/*
 * Drives the account forms' own validation. Each step fills fields, clicks a button and asserts
 * the newest toast. Fields keep what earlier steps typed, so each expected toast depends on the
 * order of the steps before it.
 */
package com.BrateFen.module.user;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The account forms' own checks: each empty, invalid-phone, length or mismatch case gives its
 * toast before any request.
 */
public class FormChecksTest extends AccountTestBase {

    /**
     * Resets toasts first so an earlier toast cannot pass the check; if the click shows no toast,
     * the latest is null and the assertion fails.
     */
    private void expect(String button, String toast) {
        ShadowToast.reset();
        click(button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeAccountAndPasswordForms() {
        logIn("", "");
        open(1);
        click("l_account_base_account_layout");
        expect("l_real_name_ensure", "账号不能为空");
        type("l_frg_change_account_input", "someone");
        expect("l_real_name_ensure", "密码不能为空");
        type("l_frg_change_account_pwd_once_input", "abc123");
        type("l_frg_change_account_pwd_twice_input", "abc124");
        expect("l_real_name_ensure", "两次密码不一致，请重新输入");
        // Back returns to the account centre so the next row can be clicked.
        click("l_account_base_back");

        click("l_account_base_change_password_layout");
        click("l_frg_base_change_pwd_password");
        expect("pwdchangesPwdBtn", "原密码不能为空");
        // "12345" has five characters, one under the minimum, while the new and repeated passwords
        // match, so only the length check fails.
        type("oldPasswordET", "12345");
        type("newPasswordET", "abcdef");
        type("againPasswordET", "abcdef");
        expect("pwdchangesPwdBtn", "密码需6~20位长度");
        // The old password now has six characters, and "abcdeg" no longer matches "abcdef", so the
        // mismatch toast comes next.
        type("oldPasswordET", "123456");
        type("againPasswordET", "abcdeg");
        expect("pwdchangesPwdBtn", "两次密码不一致");
    }

    @Test
    public void phoneAndRealNameForms() {
        logIn("13800000009", "");
        open(1);
        click("l_account_base_bind_phone_layout");          // bound: the unbind form
        type("phoneET", "1380000");
        expect("verifyBtn", "手机号码格式有误");
        // The code field is still empty, and that is reported before the phone format.
        expect("unbindingPhoneBtn", "验证码不能为空");
        type("verifyET", "123456");
        // With a code filled, the seven-digit "1380000" fails the format check.
        expect("unbindingPhoneBtn", "手机号码格式有误");
        click("l_account_base_back");

        click("l_account_base_change_password_layout");
        click("l_frg_base_change_pwd_phone");
        type("phoneET", "");
        expect("verifyBtn", "手机号码格式有误");
        expect("changesUserPasswordBtn", "验证码不能为空");
        type("verifyET", "123456");
        type("passwordET", "abc");
        type("againpasswordET", "abc");
        expect("changesUserPasswordBtn", "手机号码格式有误");
        type("phoneET", "13800000009");
        // The phone is now valid, so the three-character password "abc" fails the length check.
        expect("changesUserPasswordBtn", "密码需6~20位长度");
        click("l_account_base_back");
        // Two backs leave the phone form and the password menu it was opened from.
        click("l_account_base_back");

        click("l_account_base_real_name_validate_layout");
        expect("l_real_name_ensure", "身份证姓名不能为空");
        type("l_real_name_input_name", "王五");
        expect("l_real_name_ensure", "身份证号码不能为空");
    }

    @Test
    public void bindPhoneForm() {
        logIn("", "");
        open(1);
        click("l_account_base_bind_phone_layout");
        expect("bindPhoneBtn", "手机号码不能为空");
        // Eleven digits, but starting with 2, so the format check fails.
        type("phoneET", "23456789012");
        expect("verifyBtn", "手机号码格式有误");
        expect("bindPhoneBtn", "验证码不能为空");
        type("verifyET", "123456");
        expect("bindPhoneBtn", "手机号码格式有误");
    }
}
