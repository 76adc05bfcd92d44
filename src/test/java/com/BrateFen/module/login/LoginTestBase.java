/*
 * Base for the login tests. Before each test it fixes the device id, builds a plain game activity
 * and resets saved login state, dialogs and toasts, then runs Lgame.init until its listener
 * answers. Subclasses call openLogin to get the LoginAcivity that Lgame.login started. They then
 * drive it through the view, typing and click helpers, which look views up by resource name.
 * Outcomes collect in the shared results list as success:name or fail:message.
 */
package com.BrateFen.module.login;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateFen.StandInTest;
import com.BrateFen.common.InitListener;
import com.BrateFen.common.Lgame;
import com.BrateFen.common.LoginListener;
import com.BrateFen.common.LoginMessageInfo;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.login.view.LoginFragment;
import com.BrateFen.standin.Accounts;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.Md5Utils;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.AccountPopupEditText2;
import com.BrateFen.wight.PhonePopupEditText2;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the login tests: Lgame.init against the stand-in, then Lgame.login as a game
 * calls it, with the listener's results collected.
 */
public abstract class LoginTestBase extends StandInTest {

    /**
     * Written as ANDROID_ID before each test; account() registers accounts under it, which is how
     * the recovery lookup finds this device's accounts.
     */
    static final String DEVICE = "device-0001";

    protected Activity game;
    /**
     * One entry per listener call, in order; tests compare its toString, for example
     * [success:player01].
     */
    protected final List<String> results = new ArrayList<>();
    protected final LoginListener listener = new LoginListener() {
        @Override
        public void loginSuccess(Object message) {
            // The message is cast to LoginMessageInfo and only its user name is recorded.
            results.add("success:" + ((LoginMessageInfo) message).getUserName());
        }

        @Override
        public void fail(String msg) {
            results.add("fail:" + msg);
        }
    };

    @Before
    public void initSdk() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Resets static state that would otherwise carry over from earlier tests: the welcome
        // flag, skipAutoLogin and the logged-in user. It also clears Robolectric's dialog and
        // toast records, so toast() sees only this test's toasts.
        Lgame.setWelcome(false);
        AppConfig.skipAutoLogin = false;
        UserManager.getInstance().logout();
        ShadowDialog.reset();
        ShadowToast.reset();
        // Both callbacks add the message, so the wait ends on success or failure alike.
        final List<String> init = new ArrayList<>();
        Lgame.init(game, "1001", "key", new InitListener() {
            @Override
            public void initSuccess(String msg) {
                init.add(msg);
            }

            @Override
            public void fail(String msg) {
                init.add(msg);
            }
        });
        waitFor(() -> !init.isEmpty());
    }

    /** Lgame.login, then the LoginAcivity it started. */
    protected LoginAcivity openLogin() {
        Lgame.login(game, listener);
        // Robolectric records the intent that Lgame.login started; the activity is built from it
        // and taken through setup.
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(LoginAcivity.class, intent).setup().get();
    }

    protected static LoginFragment loginFragment(LoginAcivity activity) {
        return (LoginFragment) activity.getFragmentManager().findFragmentByTag("login");
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(Activity activity, String id) {
        return (T) activity.findViewById(ResourceUtils.getIdRes(activity, id));
    }

    protected static void type(Activity activity, String id, String text) {
        TextView field = view(activity, id);
        field.setText(text);
    }

    protected static void typeAccount(Activity activity, String name, String password) {
        // The name goes through the AccountPopupEditText2 input and the password through the plain
        // text field.
        AccountPopupEditText2 input = view(activity, "l_frg_login_account_type_account_name");
        input.setText(name);
        type(activity, "l_frg_login_account_type_psw", password);
    }

    protected static void typePhone(Activity activity, String phone, String code) {
        PhonePopupEditText2 input = view(activity, "l_frg_login_phone_type_phone_num");
        input.setText(phone);
        type(activity, "l_frg_login_phone_type_verify_code", code);
    }

    /** Account mode and the user's credentials, then "enter game"; waits for the listener. */
    protected void logInByPassword(LoginAcivity activity, String name, String password) throws Exception {
        // The button flips the mode on every click, so it is clicked only when the screen is in
        // phone mode.
        if (AppConfig.isPhoneLoginType) {
            click(activity, "l_frg_login_switch_login_type");
        }
        typeAccount(activity, name, password);
        click(activity, "l_frg_login_enter_game");
        waitFor(() -> !results.isEmpty());
    }

    protected static void click(Activity activity, String id) {
        view(activity, id).performClick();
    }

    /** An account as the client stores its password: md5(pwd + apiSignKey + pwd). */
    protected Accounts.Account account(String name, String password) {
        // The hash uses the same apiSignKey as the client, so a login with the plain password
        // matches the stored record.
        return server.accounts.create(name, Md5Utils.md5(password + AppConfig.apiSignKey + password), DEVICE);
    }

    protected static String toast() {
        // Returns only the newest toast's text; earlier toasts are not checked.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Text of the SDK's own toast view (SwitchAccountView). */
    protected static String viewToast(Activity activity) {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(ResourceUtils.getIdRes(activity, "l_toast_text"))).getText().toString();
    }
}
