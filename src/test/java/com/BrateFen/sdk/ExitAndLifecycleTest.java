/*
 * Tests Lgame.exit's dialog and the lifecycle hooks the example activity forwards. Each test
 * starts the example, waits for a built-in init to succeed, logs in "exit01", settles and clears
 * recorded dialogs. The EndingProcess shadow makes killProcess throw, so the exit path stops there
 * instead of ending the test JVM. After each test the UserSessionManager singleton field is
 * nulled, so the session the exit stopped is not carried into the next test.
 */
package com.BrateFen.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Process;
import android.view.View;

import com.BrateFen.common.ExitListener;
import com.BrateFen.common.Lgame;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.point.FloatViewService;
import com.BrateFen.user.UserSessionManager;
import com.BrateFen.util2.DialogHelper;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.ExitDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lgame.exit (cancel and exit) and the lifecycle hooks the example forwards.
 */
@Config(shadows = ExitAndLifecycleTest.EndingProcess.class)
public class ExitAndLifecycleTest extends ExampleTest {

    /** Records killProcess as Robolectric does, then ends the exit path, so its System.exit never runs here. */
    @Implements(Process.class)
    public static class EndingProcess extends ShadowProcess {
        /**
         * Records the kill through ShadowProcess so wasKilled reports the pid, then throws so
         * nothing after killProcess runs.
         */
        @Implementation
        protected static void killProcess(int pid) {
            ShadowProcess.killProcess(pid);
            throw new ProcessEnded();
        }
    }

    /**
     * Unchecked, so it passes up through the click handler to assertThrows without being declared.
     */
    static class ProcessEnded extends RuntimeException {
    }

    /**
     * Records each callback with its message, such as "fail:fail" or "ExitSuccess:exit".
     */
    private final ExitListener exitListener = new ExitListener() {
        @Override
        public void ExitSuccess(String msg) {
            calls.add("ExitSuccess:" + msg);
        }

        @Override
        public void fail(String msg) {
            calls.add("fail:" + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        startExample();
        // Waits for initSuccess, which is only set in built-in mode.
        waitFor(() -> AppConfig.initSuccess);
        login("exit01");
        settle();
        ShadowDialog.reset();
    }

    /** The exit path destroys the session for good, as it does just before the process ends. */
    @After
    public void freshSession() throws Exception {
        // Reads the private static field "instance" by name and sets it to null.
        Field instance = UserSessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private ExitDialog showExit() {
        Lgame.exit(activity, exitListener);
        // The cast assumes the newest dialog is the ExitDialog that exit just showed.
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void cancelCallsFailAndTheBallComesBack() throws Exception {
        assertEquals(View.VISIBLE, floatBall().getVisibility());
        ExitDialog dialog = showExit();
        settle();
        // The ball is hidden while the exit dialog is open.
        assertEquals(View.GONE, floatBall().getVisibility());
        dialog.findViewById(ResourceUtils.getIdRes(activity, "dialog_cancel")).performClick();
        settle();
        // Cancel gives exactly one fail callback with message "fail"; the ball comes back and the
        // activity keeps running.
        assertEquals("[fail:fail]", calls.toString());
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, floatBall().getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitCallsExitSuccessFinishesAndEndsTheProcess() throws Exception {
        click("button4");   // a running heartbeat
        waitFor(() -> UserSessionManager.getInstance().isStarted());
        View exit = showExit().findViewById(ResourceUtils.getIdRes(activity, "dialog_exit"));
        // The click runs the exit path until killProcess throws. The asserts after it check what
        // happened before the kill: the callback, finishing the activity and stopping the
        // heartbeat.
        assertThrows(ProcessEnded.class, exit::performClick);
        assertEquals("[ExitSuccess:exit]", calls.toString());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(UserSessionManager.getInstance().isStarted());
    }

    @Test
    public void lifecycleHooks() throws Exception {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // One sensor listener is registered after onCreate, so the count can drop to zero on
        // destroy.
        assertEquals(1, shadowOf(sensors).getListeners().size());   // onCreate: shake listener
        View ball = floatBall();
        // Opens a plain tip dialog so the test can check that onPause closes it.
        DialogHelper.showConfirm(activity, "提示", null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());

        controller.pause();                                          // onPause: ball hidden, dialogs closed
        settle();
        assertFalse(tip.isShowing());
        assertEquals(View.GONE, ball.getVisibility());
        controller.resume().newIntent(new Intent());                 // onResume, onNewIntent: empty
        Intent pick = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(pick, 1);
        shadowOf(activity).receiveResult(pick, 0, null);             // onActivityResult: empty

        controller.pause().stop().restart().start();                 // onstop, then onRestart → onStart
        // Polls until the ball is visible again, since it is shown after a delay rather than at
        // once.
        waitFor(() -> ball.getVisibility() == View.VISIBLE);         // shown again 350 ms later

        controller.pause().stop().destroy();                         // onDestroy: service stopped, shake off
        assertEquals(0, shadowOf(sensors).getListeners().size());
        // The next stopped service is checked by class name to be FloatViewService.
        assertEquals(FloatViewService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }
}
