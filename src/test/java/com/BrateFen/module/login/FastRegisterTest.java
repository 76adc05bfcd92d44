/*
 * Covers the quick-registration panel reached from the login screen; openFastRegister clicks its
 * entry and checks which fragment sits in contentFrame. The tests check the format of the
 * generated name and password and that they can be regenerated. They check that registering also
 * logs in and writes a screenshot, and that the two links in the tip text open WebDialog with URLs
 * set during init. Names are refused locally for length and by the server when already taken.
 */
package com.BrateFen.module.login;

import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.BrateFen.config.AppConfig;
import com.BrateFen.module.login.view.OneKeyLoginFragment;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.WebDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Fast registration from the login screen's entry: OneKeyLoginFragment.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastRegisterTest extends LoginTestBase {

    private static String text(LoginAcivity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static WebDialog openLink(TextView tip, String phrase) {
        // Finds the phrase in the tip, fires the first ClickableSpan covering it, then returns the
        // dialog that click opened; the tip's text must be a Spanned for the cast to hold.
        int start = tip.getText().toString().indexOf(phrase);
        ((Spanned) tip.getText()).getSpans(start, start + phrase.length(), ClickableSpan.class)[0].onClick(tip);
        return (WebDialog) ShadowDialog.getLatestDialog();
    }

    private LoginAcivity openFastRegister() {
        LoginAcivity activity = openLogin();
        click(activity, "l_frg_login_fast_register");
        // The fragment change is posted to the looper, so the looper is drained before the
        // fragment is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getFragmentManager().findFragmentById(ResourceUtils.getIdRes(activity, "contentFrame"))
                instanceof OneKeyLoginFragment);
        return activity;
    }

    @Test
    public void generatedAccountIsRegisteredLoggedInAndScreenshotted() throws Exception {
        LoginAcivity activity = openFastRegister();
        String name = text(activity, "userNameET");
        String password = text(activity, "passwordET");
        // The generated name is ld followed by 14 digits, and the password is 10 digits; the
        // checked value doubles as the assert message.
        assertTrue(name, name.matches("ld\\d{14}"));
        assertTrue(password, password.matches("\\d{10}"));
        click(activity, "changeBtn");
        // Comparing the joined pair before and after shows that changeBtn altered the name, the
        // password or both.
        assertFalse((name + password).equals(text(activity, "userNameET") + text(activity, "passwordET")));

        // Read again because the regenerated name is the one that gets registered.
        name = text(activity, "userNameET");
        click(activity, "oneKeyLoginBtn");
        waitFor(() -> !results.isEmpty());
        assertEquals("[success:" + name + "]", results.toString());
        assertTrue(server.accounts.byName.containsKey(name));
        assertTrue(activity.isFinishing());
        // Success leaves exactly one non-empty PNG in the Lgame folder of external storage.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "Lgame").listFiles((dir, file) -> file.endsWith(".png"));
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheUrlsFromInit() {
        LoginAcivity activity = openFastRegister();
        TextView tip = view(activity, "tipTV");
        WebDialog agreement = openLink(tip, "服务协议");
        assertEquals(server.url("/agreement.html"), agreement.url);
        assertTrue(agreement.isShowing());
        agreement.findViewById(ResourceUtils.getIdRes(activity, "l_dialog_web_close")).performClick();
        assertFalse(agreement.isShowing());
        WebDialog privacy = openLink(tip, "隐私声明");
        // The privacy URL comes from AppConfig.privacyUrl, which init set to the server's privacy
        // page.
        assertEquals(AppConfig.privacyUrl, privacy.url);
        assertEquals(server.url("/privacy.html"), privacy.url);
    }

    @Test
    public void shortOrTakenNamesAreRefused() throws Exception {
        LoginAcivity activity = openFastRegister();
        EditText name = view(activity, "userNameET");
        // Five characters fail the local length check, so the toast is there without waiting.
        name.setText("ld123");
        click(activity, "oneKeyLoginBtn");
        assertEquals("账号密码需6~20位长度", toast());
        // player01 is now taken, so the name passes the local checks and the server refuses it;
        // the activity stays open and no result is reported.
        account("player01", "secret01");
        name.setText("player01");
        click(activity, "oneKeyLoginBtn");
        waitFor(() -> "账号已存在".equals(toast()));
        assertFalse(activity.isFinishing());
        assertTrue(results.isEmpty());
    }
}
