/*
 * Opens the account centre (showingType 1) with a logged-in test user and works through each row.
 * The rows are user info and ID copy, changing the account, the password by old password and by
 * SMS code, binding and unbinding a phone, real-name verification, paged recharge records, and
 * title navigation. SMS codes arrive through SmsInbox, a ContentProvider registered under the sms
 * authority whose single row carries the last code the server issued for a number. receiveSms then
 * notifies the inbox URI so the screen's observer reads it. Server-side effects are checked on
 * user and server.pay.orders.
 */
package com.BrateFen.module.user;

import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.BrateFen.config.AppConfig;
import com.BrateFen.module.user.fragment.account.BindPhoneFragment;
import com.BrateFen.module.user.fragment.account.ChangeAccountFragment;
import com.BrateFen.module.user.fragment.account.ChangeLoginPwdFragment;
import com.BrateFen.module.user.fragment.account.ChangePwdByPhoneFragment;
import com.BrateFen.module.user.fragment.account.ChangePwdFragment;
import com.BrateFen.module.user.fragment.account.RealNameValidateFragment;
import com.BrateFen.module.user.fragment.account.RechargeRecordFragment;
import com.BrateFen.module.user.fragment.account.UnbindPhoneFragment;
import com.BrateFen.module.user.fragment.account.UserInfoFragment;
import com.BrateFen.standin.PayRoutes;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.PullToRefresh.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account centre (showingType 1) and each of its rows against the stand-in.
 */
public class AccountCentreTest extends AccountTestBase {

    /** The SMS inbox that BaseMessageContentObserver reads: one message with the last code issued. */
    public static class SmsInbox extends ContentProvider {
        /**
         * Static so receiveSms can set the text the provider instance serves. It starts empty and
         * keeps its last value across tests.
         */
        static String body = "";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"address", "body"});
            // Every query returns the same single row, whatever the URI, selection or sort order,
            // from a fixed sender address.
            cursor.addRow(new Object[]{"10690000", body});
            return cursor;
        }

        /**
         * Type lookups and writes are not needed by these tests, so they return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** An SMS with the code the stand-in issued arrives; the screen's observer fills the code field. */
    private void receiveSms(String mobile) {
        // The code is looked up per mobile in the server's map, so verifyBtn must have been
        // pressed for this number first, or the body carries null.
        SmsInbox.body = "您的验证码是" + server.accounts.codes.get(mobile) + "，5分钟内有效";
        // notifyChange on the inbox URI wakes the observer. Idling the main looper lets it query
        // and fill the code field before the test goes on.
        activity.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        ShadowLooper.idleMainLooper();
    }

    /** The centre shows what login stored; the user ID row copies it. */
    @Test
    public void showsLoginStateAndCopiesUserId() {
        // Logging in with a mobile and an ID card makes the centre show the unbind tip, the number
        // and the verified state.
        logIn("13800000001", "110101199001011234");
        open(1);
        assertTrue(shown() instanceof UserInfoFragment);
        assertEquals("用户信息", text("l_account_base_title"));
        assertEquals(user.userName, text("l_account_base_account"));
        assertEquals(user.userCode, text("l_account_base_user_id"));
        assertEquals("2.3", text("l_account_base_sdk_version"));
        assertEquals("解绑手机", text("l_account_base_bind_phone_tip"));
        assertEquals("13800000001", text("l_account_base_bind_phone"));
        assertEquals("已认证", text("l_account_base_real_name_validate"));
        click("l_account_base_user_id_copy");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied user code is the first item of the clipboard's primary clip.
        assertEquals(user.userCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("用户ID复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** Change account: BindUser renames the account; a taken name fails with the server's message. */
    @Test
    public void changeAccount() throws Exception {
        // An existing account named taken makes the first rename fail with the server's message.
        // The form keeps its input, so only the name is retyped.
        server.accounts.create("taken", "x", "");
        logIn("", "");
        open(1);
        click("l_account_base_account_layout");
        assertTrue(shown() instanceof ChangeAccountFragment);
        type("l_frg_change_account_input", "taken");
        type("l_frg_change_account_pwd_once_input", "newpass1");
        type("l_frg_change_account_pwd_twice_input", "newpass1");
        click("l_real_name_ensure");
        waitForToast("账号已存在");
        type("l_frg_change_account_input", "renamed");
        click("l_real_name_ensure");
        waitFor(() -> shown() instanceof UserInfoFragment);
        assertEquals("renamed", user.userName);
        // The rename also sets the password, which the server stores salted, so the expected value
        // goes through the same salted helper.
        assertEquals(salted("newpass1"), user.password);
        // The current user's id follows the new name, not the user code.
        assertEquals("renamed", UserManager.getInstance().getCurrentUser().getUserId());
    }

    /** Password menu: with the old password (AccountPassword), and by phone (MobileCode + MobilePassword, SMS autofill). */
    @Test
    public void changePasswordByOldPasswordAndByPhone() throws Exception {
        logIn("13800000002", "");
        open(1);
        click("l_account_base_change_password_layout");
        assertTrue(shown() instanceof ChangePwdFragment);
        click("l_frg_base_change_pwd_password");
        assertTrue(shown() instanceof ChangeLoginPwdFragment);
        type("oldPasswordET", "wrong12");
        type("newPasswordET", "newpwd1");
        type("againPasswordET", "newpwd1");
        click("pwdchangesPwdBtn");
        waitForToast("原密码错误");
        // Only the retry with pwd123 is accepted, which shows the server checks the old password
        // before saving the new one.
        type("oldPasswordET", "pwd123");
        click("pwdchangesPwdBtn");
        waitForToast("密码修改成功");
        assertEquals(salted("newpwd1"), user.password);
        // Idling lets the success handler return to the password menu.
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof ChangePwdFragment);

        // Registered before the phone page opens, because that page's observer queries the sms
        // authority.
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        click("l_frg_base_change_pwd_phone");
        assertTrue(shown() instanceof ChangePwdByPhoneFragment);
        // The phone page is prefilled with the mobile bound at login.
        assertEquals("13800000002", text("phoneET"));
        click("verifyBtn");
        waitForToast("验证码已发送");
        receiveSms("13800000002");
        // Six characters in verifyET means the observer pulled the code out of the SMS body.
        assertEquals(6, text("verifyET").length());
        type("passwordET", "phonepw1");
        type("againpasswordET", "phonepw1");
        click("changesUserPasswordBtn");
        waitForToast("密码重置成功");
        assertEquals(salted("phonepw1"), user.password);
    }

    /** Bind phone (MobileCode + BindMobile, wrong code fails) and unbind (UnbindMobile); the centre follows. */
    @Test
    public void bindThenUnbindPhone() throws Exception {
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        logIn("", "");
        open(1);
        assertEquals("绑定手机", text("l_account_base_bind_phone_tip"));
        click("l_account_base_bind_phone_layout");
        assertTrue(shown() instanceof BindPhoneFragment);
        type("phoneET", "13900000003");
        click("verifyBtn");
        waitForToast("验证码已发送");
        // Picks a code certain to differ from the issued one (111111 if the server issued 000000,
        // otherwise 000000), so the first bind always fails.
        type("verifyET", "000000".equals(server.accounts.codes.get("13900000003")) ? "111111" : "000000");
        click("bindPhoneBtn");
        waitForToast("验证码错误或已失效");
        // The SMS then overwrites verifyET with the real code, so the retry succeeds.
        receiveSms("13900000003");
        click("bindPhoneBtn");
        waitForToast("绑定成功");
        assertEquals("13900000003", user.mobile);
        waitFor(() -> shown() instanceof UserInfoFragment);
        assertEquals("13900000003", text("l_account_base_bind_phone"));

        click("l_account_base_bind_phone_layout");
        assertTrue(shown() instanceof UnbindPhoneFragment);
        assertEquals("13900000003", text("phoneET"));
        click("verifyBtn");
        waitForToast("验证码已发送");
        receiveSms("13900000003");
        click("unbindingPhoneBtn");
        waitForToast("解绑成功");
        // Unbinding clears the mobile to an empty string, and the centre shows the bind tip again.
        assertEquals("", user.mobile);
        waitFor(() -> shown() instanceof UserInfoFragment);
        assertEquals("绑定手机", text("l_account_base_bind_phone_tip"));
    }

    /** Real name: UserReal rejects a bad ID and takes a good one; RealName then locks the form. */
    @Test
    public void realNameSubmitThenCheck() throws Exception {
        logIn("", "");
        open(1);
        assertEquals("未认证", text("l_account_base_real_name_validate"));
        click("l_account_base_real_name_validate_layout");
        assertTrue(shown() instanceof RealNameValidateFragment);
        type("l_real_name_input_name", "李四");
        // Five digits fail the server's ID check. The 18-character ID ending in X is accepted and
        // stored exactly as typed.
        type("l_real_name_input_id", "12345");
        click("l_real_name_ensure");
        waitForToast("身份证信息有误");
        type("l_real_name_input_id", "11010119900101123X");
        click("l_real_name_ensure");
        waitForToast("实名认证成功");
        assertEquals("11010119900101123X", user.idCard);
        waitFor(() -> shown() instanceof UserInfoFragment);
        assertEquals("已认证", text("l_account_base_real_name_validate"));

        AppConfig.realNameRequired = true;                  // as a login before the verification said
        click("l_account_base_real_name_validate_layout");
        // With verification required and already done, the page reopens locked: it shows the
        // stored name and hides the submit button.
        waitFor(() -> "您已实名认证成功".equals(text("l_real_name_tip")));
        assertEquals("李四", text("l_real_name_input_name"));
        assertFalse(view("l_real_name_ensure").isShown());
    }

    /** Recharge records (Pay/Log): 10 first, load more adds 5, the end toasts, pull to refresh reloads, copy order id. */
    @Test
    public void rechargeRecordsPageRefreshAndCopy() throws Exception {
        logIn("", "");
        // Twelve orders, P1000 to P1011, all for this user.
        for (int i = 0; i < 12; i++) {
            addOrder("P" + (1000 + i));
        }
        open(1);
        click("l_account_base_recharge_recorded_layout");
        assertTrue(shown() instanceof RechargeRecordFragment);
        final RefreshListView list = (RefreshListView) view("payRecordListView");
        // The first page holds 10 records. records() subtracts the header and footer rows from the
        // adapter count.
        waitFor(() -> records(list) == 10);
        assertEquals("P1011", rowText(list, 0, "orderId"));  // newest first, the heading entry dropped
        // The first footer click loads the remaining 2 of 12 orders. The second click finds none
        // and toasts.
        clickFooter(list);
        waitFor(() -> records(list) == 12);
        clickFooter(list);
        waitForToast("没有更多数据了");

        addOrder("P2000");
        // A pull reloads from the first page, so the new P2000 heads the list and the count
        // becomes 13.
        pullToRefresh(list);
        waitFor(() -> records(list) == 13);
        assertEquals("P2000", rowText(list, 0, "orderId"));
        // Changing the last order's amount and pulling again shows the refresh rereads the data,
        // while the count stays at 13.
        server.pay.orders.get(server.pay.orders.size() - 1).amount = "30";
        pullToRefresh(list);
        waitFor(() -> "30".equals(rowText(list, 0, "amount")));
        assertEquals(13, records(list));

        // Header count plus 1 is the second record, which is P1011 now that P2000 heads the list.
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        row.findViewById(ResourceUtils.getIdRes(activity, "copyOrderId")).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("P1011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("订单号复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** Title back returns one page, the back key on a root page and the close button finish. */
    @Test
    public void titleBackCloseAndBackKey() {
        logIn("", "");
        open(1);
        // The back button is hidden on the root page and appears on any sub-page.
        assertFalse(view("l_account_base_back").isShown());
        click("l_account_base_change_password_layout");
        assertTrue(view("l_account_base_back").isShown());
        click("l_account_base_back");
        assertTrue(shown() instanceof UserInfoFragment);
        // The back key on the root page finishes the activity instead of popping a page.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // Reopened because the first activity is finishing.
        open(1);
        click("l_account_base_close");
        assertTrue(activity.isFinishing());
    }

    private void addOrder(String orderId) {
        PayRoutes.Order order = new PayRoutes.Order();
        order.orderId = orderId;
        order.userCode = user.userCode;
        order.amount = "6";
        order.time = "2024-01-01 10:00:00";
        server.pay.orders.add(order);
    }

    private static void pullToRefresh(ListView list) {
        long t = android.os.SystemClock.uptimeMillis();
        // Presses near the top and drags 390 pixels down before release, which the tests rely on
        // to trigger a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static int records(ListView list) {
        // The adapter count includes headers and footers: with one of each, 10 records give an
        // adapter count of 12.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private String rowText(ListView list, int record, String id) {
        // Record indexes skip the headers, so record 0 is the first data row.
        android.view.View row = list.getAdapter().getView(record + list.getHeaderViewsCount(), null, list);
        return ((android.widget.TextView) row.findViewById(ResourceUtils.getIdRes(activity, id))).getText().toString();
    }

    private static void clickFooter(ListView list) {
        // The footer is the adapter's last view. Clicking a freshly built footer runs its
        // load-more action, and idling lets the request start.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        ShadowLooper.idleMainLooper();
    }
}
