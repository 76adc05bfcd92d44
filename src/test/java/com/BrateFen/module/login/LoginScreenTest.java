/*
 * Exercises the login activity that Lgame.login starts, using the LoginTestBase helpers and the
 * server's account store. SmsInbox returns a one-row SMS cursor. A test sets its body and then
 * notifies the inbox URI, so the screen's SMS observer can fill in the code. The tests cover
 * password and phone login, local field checks and server rejections, the send countdown, the mode
 * switch and cancelling with the back key. They also cover the auto-login prompt shown when a
 * saved user exists, with its two-second timer and its back-key path.
 */
package com.BrateFen.module.login;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.BrateFen.common.Lgame;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.point.FloatViewService;
import com.BrateFen.user.LoginInfo;
import com.BrateFen.user.NameValuePair;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.PrefsUtils;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.util2.SwitchAccountView;
import com.BrateFen.wight.AccountPopupEditText2;
import com.BrateFen.wight.AutoLoginDialog;
import com.BrateFen.wight.PhonePopupEditText2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen from Lgame.login: account and phone login, SMS autofill, mode switch, cancel
 * and the auto-login prompt.
 */
public class LoginScreenTest extends LoginTestBase {

    /**
     * One valid eleven-digit number shared by every phone test here.
     */
    private static final String PHONE = "13800138000";

    /** The SMS inbox that BaseMessageContentObserver queries: one message, the newest. */
    public static class SmsInbox extends ContentProvider {
        /**
         * Empty until a test writes a message; package-private so the test can set it on the
         * instance Robolectric returns.
         */
        String body = "";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Any query, whatever its selection or sort order, gets a single row with this body
            // dated now, so it is always the newest message.
            MatrixCursor cursor = new MatrixCursor(new String[]{"address", "body", "date"});
            cursor.addRow(new Object[]{"10690000", body, System.currentTimeMillis()});
            return cursor;
        }

        /**
         * The remaining overrides store nothing and return null or zero.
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

    private static String text(LoginAcivity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /**
     * Types the number with an empty code field, waits for the sent toast, then returns the code
     * the server stored for that number.
     */
    private String requestCode(LoginAcivity activity, String phone) throws Exception {
        typePhone(activity, phone, "");
        click(activity, "l_frg_login_phone_type_fetch_verify_code");
        waitFor(() -> "验证码已发送".equals(toast()));
        return server.accounts.codes.get(phone);
    }

    @Test
    public void accountLoginReportsSavesTheUserAndStartsTheFloatBall() throws Exception {
        account("player01", "secret01");
        LoginAcivity activity = openLogin();
        logInByPassword(activity, "player01", "secret01");

        assertEquals("[success:player01]", results.toString());
        // The welcome text is drawn in the SDK's own toast view, so viewToast reads it rather than
        // the plain toast text.
        assertEquals("player01 , 欢迎回来 ", viewToast(activity));
        assertTrue(activity.isFinishing());
        assertTrue(Lgame.getLoginState());
        LoginInfo saved = UserManager.getInstance().loadSavedUser();
        // The saved user keeps the password as typed, not the hash the server record holds.
        assertEquals("player01:secret01", saved.getUserId() + ":" + saved.getPassword());
        // Account logins are stored under key_saveUsers, and the phone-login flag is written
        // false.
        List<NameValuePair> records = (List<NameValuePair>) PrefsUtils.getObject(activity, "key_saveUsers");
        assertEquals("player01", records.get(0).getFirst());
        assertFalse(PrefsUtils.getBoolean(activity, "isPhoneLogin", true));
        // The float ball service is started from the game activity, not from the login screen.
        assertEquals(FloatViewService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void accountModeChecksFieldsLocallyAndShowsServerRejections() throws Exception {
        account("player01", "secret01");
        LoginAcivity activity = openLogin();
        click(activity, "l_frg_login_switch_login_type");
        // Each row is name, password and expected toast: empty name, empty password, a
        // five-character name, then a five-character password; all fail locally, so each toast is
        // read without waiting.
        String[][] local = {{"", "secret01", "账号不能为空"}, {"player01", "", "密码不能为空"},
                {"play1", "secret01", "账号密码需6~20位长度"}, {"player01", "12345", "账号密码需6~20位长度"}};
        for (String[] c : local) {
            typeAccount(activity, c[0], c[1]);
            click(activity, "l_frg_login_enter_game");
            assertEquals(c[2], toast());
        }
        // The two server rejections that follow, a wrong password and an unknown name, arrive
        // after a request, so they need waitFor.
        typeAccount(activity, "player01", "wrong-password");
        click(activity, "l_frg_login_enter_game");
        waitFor(() -> "密码错误".equals(toast()));
        typeAccount(activity, "nobody01", "secret01");
        click(activity, "l_frg_login_enter_game");
        waitFor(() -> "账号不存在".equals(toast()));
        // After both rejections the panel is still visible and nothing has reached the listener.
        assertEquals(View.VISIBLE, loginFragment(activity).getView().getVisibility());
        assertTrue(results.isEmpty());
    }

    @Test
    public void phoneCodeWithCountdownIsFilledFromTheSmsInboxAndLogsIn() throws Exception {
        SmsInbox inbox = Robolectric.setupContentProvider(SmsInbox.class, "sms");
        LoginAcivity activity = openLogin();
        assertTrue(AppConfig.isPhoneLoginType);
        String code = requestCode(activity, PHONE);
        TextView fetch = view(activity, "l_frg_login_phone_type_fetch_verify_code");
        // During the countdown the label ends with the sending suffix and clicks are disabled.
        assertTrue(fetch.getText().toString().endsWith(")正在发送"));
        assertFalse(fetch.isClickable());
        // Advancing 61 seconds runs the whole countdown, which restores the original label and
        // clickability.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", fetch.getText().toString());
        assertTrue(fetch.isClickable());

        // The code sits inside surrounding text. The observer picks it out after the change
        // notification, and idling the looper delivers the notification.
        inbox.body = "【游戏】您的验证码是" + code + "，5分钟内有效";
        activity.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        ShadowLooper.idleMainLooper();
        assertEquals(code, text(activity, "l_frg_login_phone_type_verify_code"));
        click(activity, "l_frg_login_enter_game");
        waitFor(() -> !results.isEmpty());
        assertEquals("[success:" + PHONE + "]", results.toString());
        // Phone login writes the flag true, the reverse of the account-login case.
        assertTrue(PrefsUtils.getBoolean(activity, "isPhoneLogin", false));
    }

    @Test
    public void wrongCodeAndAReusedCodeFailWithTheServerMessage() throws Exception {
        LoginAcivity activity = openLogin();
        typePhone(activity, PHONE, "");
        click(activity, "l_frg_login_enter_game");
        // An empty code is refused locally before any request.
        assertEquals("验证码不能为空", toast());
        String code = requestCode(activity, PHONE);
        // The wrong code is 000000, or 111111 when the real code is 000000.
        typePhone(activity, PHONE, code.equals("000000") ? "111111" : "000000");
        click(activity, "l_frg_login_enter_game");
        waitFor(() -> "验证码错误或已失效".equals(toast()));
        typePhone(activity, PHONE, code);
        click(activity, "l_frg_login_enter_game");
        waitFor(() -> !results.isEmpty());

        // back in phone mode with the old code filled in: used once, it fails now
        AppConfig.skipAutoLogin = true;
        // skipAutoLogin stops the saved phone user from being logged in on opening, so the stored
        // code can be submitted by hand. The mode flag is forced false, so the next assert shows
        // the screen restoring phone mode on its own.
        AppConfig.isPhoneLoginType = false;
        activity = openLogin();
        assertTrue(AppConfig.isPhoneLoginType);
        assertEquals(PHONE, ((PhonePopupEditText2) view(activity, "l_frg_login_phone_type_phone_num")).getText());
        assertEquals(code, text(activity, "l_frg_login_phone_type_verify_code"));
        // Clears earlier toasts so the wait below cannot match the toast from the first rejection.
        ShadowToast.reset();
        click(activity, "l_frg_login_enter_game");
        waitFor(() -> "验证码错误或已失效".equals(toast()));
        assertEquals(View.VISIBLE, loginFragment(activity).getView().getVisibility());
    }

    @Test
    public void switchButtonTogglesTheModeFlagAndThePanels() {
        LoginAcivity activity = openLogin();
        View phonePanel = view(activity, "l_frg_login_phone_login_layout");
        View accountPanel = view(activity, "l_frg_login_account_login_layout");
        assertTrue(AppConfig.isPhoneLoginType);
        assertEquals(View.VISIBLE, phonePanel.getVisibility());
        assertEquals(View.GONE, accountPanel.getVisibility());
        click(activity, "l_frg_login_switch_login_type");
        assertFalse(AppConfig.isPhoneLoginType);
        assertEquals(View.GONE, phonePanel.getVisibility());
        assertEquals(View.VISIBLE, accountPanel.getVisibility());
        assertEquals("账号登录", text(activity, "l_frg_login_login_type"));
        assertEquals("手机登录", text(activity, "l_frg_login_switch_login_type"));
        click(activity, "l_frg_login_switch_login_type");
        assertTrue(AppConfig.isPhoneLoginType);
        assertEquals(View.VISIBLE, phonePanel.getVisibility());
    }

    @Test
    public void backKeyCancelsTheLogin() throws Exception {
        LoginAcivity activity = openLogin();
        // Both DOWN and UP are sent, as a real key press would send them; the cancel reaches the
        // listener's fail and the activity finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> !results.isEmpty());
        assertEquals("[fail:用户取消]", results.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedAccountUserIsLoggedInAfterTwoSeconds() throws Exception {
        account("player01", "secret01");
        // A first login saves player01; results is cleared so that only the next login is checked.
        logInByPassword(openLogin(), "player01", "secret01");
        results.clear();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Lgame/User").exists());

        LoginAcivity activity = openLogin();
        // With a saved user, the login panel starts hidden and the name field is prefilled.
        assertEquals(View.GONE, loginFragment(activity).getView().getVisibility());
        assertEquals("player01", ((AccountPopupEditText2) view(activity, "l_frg_login_account_type_account_name")).getText());
        // After 400 ms the AutoLoginDialog is showing; a further 2000 ms lets its timer choose
        // auto-login, which reports success and dismisses the prompt.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof AutoLoginDialog && prompt.isShowing());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        waitFor(() -> !results.isEmpty());
        assertEquals("[success:player01]", results.toString());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void savedPhoneUserComesBackInPhoneModeAndIsLoggedInWithItsCode() throws Exception {
        LoginAcivity first = openLogin();
        typePhone(first, PHONE, requestCode(first, PHONE));
        click(first, "l_frg_login_enter_game");
        waitFor(() -> !results.isEmpty());
        results.clear();
        // Forced to account mode; reopening must switch back to phone mode because of the saved
        // phone user.
        AppConfig.isPhoneLoginType = false;

        LoginAcivity activity = openLogin();
        assertTrue(AppConfig.isPhoneLoginType);
        assertEquals(View.VISIBLE, view(activity, "l_frg_login_phone_login_layout").getVisibility());
        assertEquals(PHONE, ((PhonePopupEditText2) view(activity, "l_frg_login_phone_type_phone_num")).getText());
        // 2400 ms covers the prompt's 400 ms delay plus its 2000 ms timer, as in the account test.
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
        waitFor(() -> !results.isEmpty());
        assertEquals("[success:" + PHONE + "]", results.toString());
    }

    @Test
    public void backOnTheAutoLoginPromptShowsThePanelInstead() throws Exception {
        account("player01", "secret01");
        // Logs in through UserManager directly, so the next opening finds a saved user and shows
        // the prompt.
        UserManager.getInstance().login("player01", "secret01", "10001");
        LoginAcivity activity = openLogin();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Back closes the prompt and shows the panel; even three seconds later no login has been
        // made.
        prompt.onBackPressed();
        assertFalse(prompt.isShowing());
        assertEquals(View.VISIBLE, loginFragment(activity).getView().getVisibility());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(results.isEmpty());
    }

    @Test
    public void autoLoginPromptReportsOneChoiceAndItsTimerShowsAgain() {
        LoginAcivity activity = openLogin();
        // The listener records each choice and dismisses the prompt itself; the one-slot array
        // lets the anonymous class reach a dialog created after it.
        final List<String> choices = new ArrayList<>();
        final AutoLoginDialog[] prompt = new AutoLoginDialog[1];
        AutoLoginDialog.AutoLoginListener choice = new AutoLoginDialog.AutoLoginListener() {
            @Override
            public void onChangeAccount() {
                choices.add("switch");
                prompt[0].dismiss();
            }

            @Override
            public void onAutoLogin() {
                choices.add("auto");
                prompt[0].dismiss();
            }
        };
        int style = ResourceUtils.getStyleRes(activity, "L_MyDialog");
        prompt[0] = new AutoLoginDialog(activity, style, choice);
        prompt[0].show();
        // Left alone for 2000 ms, the prompt's timer calls onAutoLogin.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("[auto]", choices.toString());
        prompt[0] = new AutoLoginDialog(activity, style, choice);
        prompt[0].show();
        // Back calls onChangeAccount, and the three-second wait shows that the timer does not fire
        // as well, so each prompt reports exactly one choice.
        prompt[0].onBackPressed();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("[auto, switch]", choices.toString());

        // Across these SwitchAccountView calls the shown-toast count must rise by exactly two.
        int shown = ShadowToast.shownToastCount();
        SwitchAccountView timer = new SwitchAccountView(activity);
        timer.dismissDialog();
        timer.showDialog(2, null);
        timer.cancelToast();
        timer.showToast("已切换", 0);
        assertEquals(shown + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void autoLoginStoppedByALocalCheckLeavesThePanelShown() throws Exception {
        // A three-character password is saved, so the automatic attempt fails the local length
        // check; the panel is shown and nothing is reported.
        UserManager.getInstance().login("player01", "123", "10001");
        LoginAcivity activity = openLogin();
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
        assertEquals("账号密码需6~20位长度", toast());
        assertEquals(View.VISIBLE, loginFragment(activity).getView().getVisibility());
        assertTrue(results.isEmpty());
    }
}
