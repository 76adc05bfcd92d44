/*
 * Runs Lgame.init against the base class's server and reads the outcome from the listener's
 * results list, AppConfig fields, Robolectric's dialog and toast shadows and the activity's decor
 * view. Each test sets a field on server.init to shape the reply, starts init, waits with waitFor
 * until the reply is handled on the main looper, then settles so that any late callback would
 * still show up.
 */
package com.BrateFen.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.ViewGroup;

import com.BrateFen.StandInTest;
import com.BrateFen.config.AppConfig;
import com.BrateFen.crash.LCrashHandler;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.UpdateDialog;
import com.BrateFen.wight.WebDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Lgame.init against the stand-in: notice, update types, server error, crash log, welcome overlay.
 */
public class LgameInitTest extends StandInTest {

    private Activity activity;
    /**
     * One entry per listener callback, so a duplicate callback shows as a repeated entry.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Off here so that only the overlay test adds the welcome view.
        Lgame.setWelcome(false);
        // Forgets earlier dialogs so getLatestDialog reflects only this test.
        ShadowDialog.reset();
    }

    private void init() {
        Lgame.init(activity, "1001", "key", new InitListener() {
            @Override
            public void initSuccess(String msg) {
                results.add("success");
            }

            @Override
            public void fail(String msg) {
                results.add("fail:" + msg);
            }
        });
    }

    /**
     * Thirty looper runs with 10 ms sleeps, about 300 ms, give late or repeated callbacks time to
     * appear.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void initWithoutNoticeOrUpdateSucceedsOnceAndStoresInitInfo() throws Exception {
        init();
        waitFor(() -> !results.isEmpty());
        settle();
        // Exactly one success; a second callback would read "[success, success]".
        assertEquals("[success]", results.toString());
        assertTrue(AppConfig.initSuccess);
        assertTrue(AppConfig.canLogin);
        assertEquals("800012345", AppConfig.serviceQq);
        // The privacy URL must point at this server, so it comes from the init reply.
        assertEquals(server.url("/privacy.html"), AppConfig.privacyUrl);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noticeIsShownAndClosingItFinishesInitOnce() throws Exception {
        // A non-empty notice makes init show a WebDialog and hold back success until the dialog is
        // closed.
        server.init.notice = "<p>停服维护公告</p>";
        init();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WebDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        settle();
        assertTrue(results.isEmpty());
        notice.findViewById(ResourceUtils.getIdRes(activity, "l_dialog_web_close")).performClick();
        settle();
        assertFalse(notice.isShowing());
        assertEquals("[success]", results.toString());
    }

    @Test
    public void optionalUpdateWaitsForNextAndForcedUpdateNeverSucceeds() throws Exception {
        // Type "1" shows an update dialog whose next button lets init succeed; type "2" keeps the
        // dialog up with no callback.
        server.init.updateType = "1";
        init();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(results.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getIdRes(activity, "next_button_updata")).performClick();
        settle();
        assertEquals("[success]", results.toString());

        results.clear();
        // The second round reuses the activity, with results and dialog records cleared.
        ShadowDialog.reset();
        server.init.updateType = "2";
        init();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(results.isEmpty());
    }

    @Test
    public void serverErrorCallsFailWithItsMessage() throws Exception {
        // The server answers with an error, whose message goes to both fail and a toast.
        server.init.failInit = true;
        init();
        waitFor(() -> !results.isEmpty());
        assertEquals("[fail:游戏不存在]", results.toString());
        assertEquals("游戏不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crashIsWrittenAndUploadedByTheNextInit() throws Exception {
        // The default handler must already be LCrashHandler before this test calls init.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof LCrashHandler);
        File log = new File(Environment.getExternalStorageDirectory(), "Lgame/crash_log_file_name.log");
        // Calling the handler directly writes the log and returns, so the test carries on.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(log.exists());

        init();
        // The next init uploads the log's text and then removes the file.
        waitFor(() -> !server.init.crashLogs.isEmpty() && !log.exists());
        assertTrue(server.init.crashLogs.get(0).contains("IllegalStateException: boom"));
    }

    @Test
    public void welcomeOverlayShowsForThreeSeconds() throws Exception {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        Lgame.setWelcome(true);
        init();
        // init adds the overlay to the decor view at once, as one extra child.
        assertEquals(children + 1, decor.getChildCount());
        // Advancing the looper 3.2 s removes the overlay again.
        ShadowLooper.idleMainLooper(3200, TimeUnit.MILLISECONDS);
        assertEquals(children, decor.getChildCount());
    }

    @Test
    public void versionAgentAndLoginState() {
        assertEquals("2.3", Lgame.getVersion());
        assertEquals("10001", Lgame.getAgent(activity));
        AppConfig.useChannelSdk = false;
        assertFalse(Lgame.getLoginState());
    }
}
