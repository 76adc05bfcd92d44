package com.BrateFen.module.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.BrateFen.StandInTest;
import com.BrateFen.api.dao.LoginDao;
import com.BrateFen.common.InitListener;
import com.BrateFen.common.Lgame;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.sdk.SdkController;
import com.BrateFen.standin.Accounts;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.Md5Utils;
import com.BrateFen.util2.ResourceUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * An initialised SDK with a stand-in user logged in as the login screens end a login
 * (MSG_LOGIN_RESULT with the login answer's flags), and the account activity of a showingType.
 */
public abstract class AccountTestBase extends StandInTest {

    /**
     * Host activity that init receives and that serves as the context for the account screen's
     * intent.
     */
    protected Activity game;
    protected Accounts.Account user;
    protected BaseAccountActivity activity;

    @Before
    public void initSdk() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        Lgame.setWelcome(false);
        // Logs out any user an earlier test left, so each test starts logged out.
        UserManager.getInstance().logout();
        // Resets the shadows so getLatestDialog and getTextOfLatestToast only see what this test
        // produced.
        ShadowDialog.reset();
        ShadowToast.reset();
        // A one-element array lets the anonymous listener set a flag that the lambda below can
        // read.
        final boolean[] initDone = {false};
        Lgame.init(game, "1001", "key", new InitListener() {
            @Override
            public void initSuccess(String msg) {
                initDone[0] = true;
            }

            @Override
            public void fail(String msg) {
                // Fail also ends the wait, so a failed init lets the test go on instead of waiting
                // on initSuccess.
                initDone[0] = true;
            }
        });
        waitFor(() -> initDone[0]);
    }

    static String salted(String password) {
        // Wraps the password in AppConfig.apiSignKey on both sides and hashes it with MD5; logIn
        // creates the account with this form of "pwd123".
        return Md5Utils.md5(password + AppConfig.apiSignKey + password);
    }

    /** A stand-in account (password "pwd123"), logged in with the flags the stand-in login gives. */
    protected void logIn(String mobile, String idCard) {
        // The name suffix is nanoTime mod 1,000,000, at most six digits: nanoTime 123456789012
        // gives "user789012".
        user = server.accounts.create("user" + System.nanoTime() % 1000000, salted("pwd123"), "");
        user.mobile = mobile;
        user.idCard = idCard;
        user.realName = idCard.isEmpty() ? "" : "张三";
        // IDCard is 1 when an id card is given, OneKey is 1 when a mobile is given, and Mobile is
        // the reverse, 1 when none is given. For example, logIn("13800000009", "") sends IDCard 0,
        // OneKey 1, Mobile 0 and MobileNum "13800000009".
        SdkController.getInstance().sendMessage(SdkController.MSG_LOGIN_RESULT, new Gson().fromJson("{\"UserCode\":\""
                + user.userCode + "\",\"UserName\":\"" + user.userName + "\",\"IDCard\":" + (idCard.isEmpty() ? 0 : 1)
                + ",\"OneKey\":" + (mobile.isEmpty() ? 0 : 1) + ",\"Mobile\":" + (mobile.isEmpty() ? 1 : 0)
                + ",\"MobileNum\":\"" + mobile + "\"}", LoginDao.class));
        // Runs the queued login message now, so the user is logged in when logIn returns.
        ShadowLooper.idleMainLooper();
    }

    protected BaseAccountActivity open(int showingType) {
        // The showingType extra picks the screen the activity shows; these tests use 1 (account
        // centre) and 3 (customer service).
        Intent intent = new Intent(game, BaseAccountActivity.class).putExtra("showingType", showingType);
        activity = Robolectric.buildActivity(BaseAccountActivity.class, intent).setup().get();
        return activity;
    }

    protected View view(String id) {
        return activity.findViewById(ResourceUtils.getIdRes(activity, id));
    }

    protected String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void type(String id, String value) {
        ((TextView) view(id)).setText(value);
    }

    protected void click(String id) {
        view(id).performClick();
        // Idles the main looper after the click so posted work, such as fragment changes and
        // toasts, is done before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    protected Fragment shown() {
        // Returns the fragment now in the activity's host container, or null if none is attached.
        return activity.getFragmentManager().findFragmentById(ResourceUtils.getIdRes(activity, "l_account_base_fragment_host"));
    }

    protected void waitForToast(final String text) throws Exception {
        // Polls until the latest toast equals text; comparing as text.equals keeps a null latest
        // toast a plain mismatch.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
