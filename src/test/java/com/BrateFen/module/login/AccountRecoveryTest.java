/*
 * Drives the forgot-password flow. openFindBack goes from the login screen to the recovery entry,
 * checks the intent that was started, builds BaseAccountActivity from that intent and confirms the
 * findBack fragment is attached. One test lists only the accounts the server holds for this device
 * and copies a user code to the clipboard. Another expects a toast when the device has no account.
 * The last walks the phone-code reset through its local and server checks, then logs in on the
 * original login activity with the new password.
 */
package com.BrateFen.module.login;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.BrateFen.module.user.fragment.account.FindBackFragment;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.standin.Accounts;
import com.BrateFen.util2.ResourceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Forgot password" on the login screen: BaseAccountActivity (showingType 4) → FindBackFragment,
 * find this device's accounts and reset a password by phone.
 */
public class AccountRecoveryTest extends LoginTestBase {

    /**
     * Kept so the reset test can return to the login activity that launched recovery once
     * BaseAccountActivity is finished.
     */
    private LoginAcivity login;

    private BaseAccountActivity openFindBack() {
        login = openLogin();
        // The forget-password link sits in the account-mode panel, and the screen opens in phone
        // mode, so the mode switch is clicked first.
        click(login, "l_frg_login_switch_login_type");
        click(login, "l_frg_login_account_type_forget_psw");
        // Recovery is started by intent rather than shown in place, so the test builds the next
        // activity itself from the recorded intent.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("showingType", 0));
        BaseAccountActivity activity = Robolectric.buildActivity(BaseAccountActivity.class, intent).setup().get();
        assertTrue(activity.getFragmentManager().findFragmentByTag("findBack") instanceof FindBackFragment);
        return activity;
    }

    @Test
    public void findsThisDevicesAccountsAndCopiesAUserId() throws Exception {
        // Only player01 is registered under DEVICE through account(); player02 belongs to another
        // device id, so the list must hold exactly one row.
        Accounts.Account mine = account("player01", "secret01");
        server.accounts.create("player02", "x", "another-device");
        BaseAccountActivity activity = openFindBack();
        click(activity, "l_frg_find_back_account_layout");
        // The account lookup finishes after a server reply, and until then the list or its adapter
        // may be missing, so both are checked before reading.
        waitFor(() -> {
            ListView list = view(activity, "l_frg_forget_account_listView");
            return list != null && list.getAdapter() != null;
        });
        ListView list = view(activity, "l_frg_forget_account_listView");
        assertEquals(1, list.getAdapter().getCount());
        // The row is built straight from the adapter, so row 0 can be inspected without laying out
        // the ListView.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("player01", ((TextView) row.findViewById(ResourceUtils.getIdRes(activity, "l_item_forget_account_name"))).getText().toString());
        row.findViewById(ResourceUtils.getIdRes(activity, "l_item_forget_account_copy")).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the account's userCode on the clipboard, not its name.
        assertEquals(mine.userCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("用户ID复制成功", toast());
    }

    @Test
    public void noAccountOnThisDeviceGivesAToast() throws Exception {
        // No account() call here, so the server has nothing for DEVICE and the lookup ends in a
        // toast instead of a list.
        BaseAccountActivity activity = openFindBack();
        click(activity, "l_frg_find_back_account_layout");
        waitFor(() -> "找不到账号".equals(toast()));
    }

    @Test
    public void passwordIsResetByPhoneCodeAndThenLogsIn() throws Exception {
        // The phone number is set on the account record so the server can match the reset request
        // to player01.
        account("player01", "secret01").mobile = "13800138000";
        BaseAccountActivity activity = openFindBack();
        click(activity, "l_frg_find_back_password_layout");
        // Lets the fragment switch to the password panel before its fields are looked up.
        ShadowLooper.idleMainLooper();
        // Ten digits fail the local format check; the toast is asserted at once because no request
        // is sent.
        type(activity, "phoneET", "1380013800");
        click(activity, "verifyBtn");
        assertEquals("手机号码格式有误", toast());
        type(activity, "phoneET", "13800138000");
        click(activity, "verifyBtn");
        waitFor(() -> "验证码已发送".equals(toast()));
        // While the send countdown runs, the button does not accept clicks.
        assertFalse(((Button) view(activity, "verifyBtn")).isClickable());
        // The sent code is read from the server's code store, keyed by phone number.
        String code = server.accounts.codes.get("13800138000");

        // Each row is password, repeat and expected toast: first a mismatch, then five characters,
        // below the six-character minimum; both are refused before any request.
        String[][] local = {{"newpass01", "newpass02", "两次密码不一致"}, {"new01", "new01", "密码需6~20位长度"}};
        type(activity, "verifyET", code);
        for (String[] c : local) {
            type(activity, "passwordET", c[0]);
            type(activity, "againPasswordET", c[1]);
            click(activity, "forgetPasswordBtn");
            assertEquals(c[2], toast());
        }
        type(activity, "passwordET", "newpass01");
        type(activity, "againPasswordET", "newpass01");
        // Chooses a six-digit value that cannot equal the real code, so the server has to reject
        // it.
        type(activity, "verifyET", code.equals("000000") ? "111111" : "000000");
        click(activity, "forgetPasswordBtn");
        waitFor(() -> "验证码错误或已失效".equals(toast()));
        type(activity, "verifyET", code);
        click(activity, "forgetPasswordBtn");
        waitFor(() -> "密码重置成功".equals(toast()));
        ShadowLooper.idleMainLooper();
        // After a successful reset the recovery fragment is still visible; the reset does not
        // close the screen.
        assertTrue(activity.getFragmentManager().findFragmentByTag("findBack").isVisible());

        // With recovery finished, the kept login activity is used again: the old password now
        // fails and the new one succeeds.
        activity.finish();
        typeAccount(login, "player01", "secret01");
        click(login, "l_frg_login_enter_game");
        waitFor(() -> "密码错误".equals(toast()));
        typeAccount(login, "player01", "newpass01");
        click(login, "l_frg_login_enter_game");
        waitFor(() -> !results.isEmpty());
        assertEquals("[success:player01]", results.toString());
    }
}
