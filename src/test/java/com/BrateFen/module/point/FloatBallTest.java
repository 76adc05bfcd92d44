/*
 * Checks the floating ball the SDK shows after login, driving it with synthetic touch events on
 * its first child and reading its fields directly. Setup registers an accelerometer and calls
 * Lgame.onCreate with a logout listener. It then initialises the SDK, logs in through
 * SdkController, waits for FloatWindowManager's service, and finds the FloatView among the views
 * held by the shadowed WindowManager. The tests cover dragging and edge snapping, the idle tuck,
 * hiding on pause and under the exit dialog, the menu items and logout, and the top-strip hide
 * dialog that a shake undoes. Timed behaviour is driven by idling the main looper for set
 * durations.
 */
package com.BrateFen.module.point;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.BrateFen.StandInTest;
import com.BrateFen.api.dao.LoginDao;
import com.BrateFen.common.ExitListener;
import com.BrateFen.common.InitListener;
import com.BrateFen.common.Lgame;
import com.BrateFen.common.UserApiListenerInfo;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.sdk.SdkController;
import com.BrateFen.standin.Accounts;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.DialogHelper;
import com.BrateFen.util2.ResourceUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The float ball after a login: drag and snap, idle tuck, the float menu, hiding on the top strip
 * and the shake that brings it back.
 */
public class FloatBallTest extends StandInTest {

    Activity game;
    /**
     * Stays null if no FloatView was added to the window manager, which the first test checks.
     */
    FloatView ball;
    /**
     * Collects every value passed to onLogout, so the menu test can check for a single call whose
     * value prints as logout.
     */
    final List<Object> logouts = new ArrayList<>();

    @Before
    public void logInAndShowBall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's SensorManager has no accelerometer until one is added, and it is added
        // here before Lgame.onCreate runs.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Lgame.setWelcome(false);
        Lgame.onCreate(game);
        Lgame.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object userCode) {
                logouts.add(userCode);
            }
        });
        UserManager.getInstance().logout();
        ShadowDialog.reset();
        final boolean[] initDone = {false};
        Lgame.init(game, "1001", "key", new InitListener() {
            @Override
            public void initSuccess(String msg) {
                initDone[0] = true;
            }

            @Override
            public void fail(String msg) {
                initDone[0] = true;
            }
        });
        waitFor(() -> initDone[0]);
        Accounts.Account account = server.accounts.create("ball" + System.nanoTime() % 100000, "pwd", "");
        SdkController.getInstance().sendMessage(SdkController.MSG_LOGIN_RESULT, new Gson().fromJson("{\"UserCode\":\""
                + account.userCode + "\",\"UserName\":\"" + account.userName + "\",\"Mobile\":1,\"IDCard\":1,\"OneKey\":1}", LoginDao.class));
        // The ball is added only after the service is up, so polling for the service avoids
        // reading the window list too early.
        waitFor(() -> FloatWindowManager.getInstance().service != null);
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // If the window list holds several FloatViews, the last one is kept.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof FloatView) {
                ball = (FloatView) view;
            }
        }
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // The event goes to the ball's first child, not to the FloatView itself.
        ball.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Presses at 10,10 and moves by exactly toX, toY from there, so drag(half, 300) puts the
     * window's left edge at half the screen width, as the first test relies on.
     */
    private void drag(int toX, int toY) {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, toX + 10, toY + 10);
        touch(MotionEvent.ACTION_UP, toX + 10, toY + 10);
    }

    /**
     * Down and up at the same spot with no move, so the gesture is not a drag.
     */
    private void tap() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
    }

    private void click(Dialog dialog, String id) {
        dialog.findViewById(ResourceUtils.getIdRes(dialog.getContext(), id)).performClick();
    }

    private int layoutOf(Dialog dialog, String id) {
        // Returns 1 when the dialog contains the view and 0 otherwise, so the assertions read as a
        // count.
        return dialog.findViewById(ResourceUtils.getIdRes(dialog.getContext(), id)) != null ? 1 : 0;
    }

    /**
     * Sends two accelerometer readings, all axes 0 and then all axes 50, each after a 120 ms
     * real-time sleep so their timestamps differ. Idling the looper then runs whatever the shake
     * posted.
     */
    private void shake() throws Exception {
        SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (float value : new float[]{0f, 50f}) {
            Thread.sleep(120);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(new float[]{value, value, value}).build());
        }
        ShadowLooper.idleMainLooper();
    }

    /** Shown after login; dragged, it snaps to the nearer edge; idle, it tucks half away; onPause and the exit dialog hide it. */
    @Test
    public void ballDragsSnapsTucksAndHides() throws Exception {
        assertNotNull(ball);
        assertEquals(View.VISIBLE, ball.getVisibility());
        // The split point is half the width: a left edge exactly at half goes right, and one pixel
        // less goes left.
        int half = ball.screenWidth / 2;
        drag(half, 300);                                    // left edge of the window at the middle → right
        assertTrue(ball.onRightSide);
        // Snapping is animated, so x is polled until it reaches the right edge, screenWidth minus
        // iconSize.
        waitFor(() -> ball.layoutParams.x >= ball.screenWidth - ball.iconSize);
        drag(half - 1, 300);                                // one pixel left of the middle → left
        assertFalse(ball.onRightSide);
        waitFor(() -> ball.layoutParams.x <= 0);
        assertEquals(300, ball.layoutParams.y);             // y follows the finger

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);   // 3 s idle: bounce, then the half ball
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // On the left side the tucked image is l_float_left, read back from the resource id the
        // drawable was created from.
        assertEquals(ResourceUtils.getDrawableRes(game, "l_float_left"), shadowOf(ball.iconImage.getDrawable()).getCreatedFromResId());

        // onPause hides the ball and show brings it straight back. The exit dialog then hides it
        // again until the dialog is dismissed.
        Lgame.onPause(game);
        waitFor(() -> ball.getVisibility() == View.GONE);
        FloatWindowManager.getInstance().show();
        assertEquals(View.VISIBLE, ball.getVisibility());
        Lgame.exit(game, new ExitListener() {
            @Override
            public void ExitSuccess(String msg) {
            }

            @Override
            public void fail(String msg) {
            }
        });
        waitFor(() -> ball.getVisibility() == View.GONE);
        ShadowDialog.getLatestDialog().dismiss();           // the exit dialog closed: the ball is back
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, ball.getVisibility());
    }

    /** A tap opens the float menu; account, customer service and exit do their jobs and closing brings the ball back. */
    @Test
    public void menuOpensAccountServiceAndLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each pair holds a menu item id and the showingType the started BaseAccountActivity must
        // carry; 1 is the account centre that AccountCentreTest opens.
        String[][] items = {{"l_float_menu_img_account", "1"}, {"l_float_menu_img_custom_service", "3"}};
        for (String[] item : items) {
            tap();
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue(menu.isShowing());
            assertEquals(1, layoutOf(menu, "l_float_menu_img_exit"));
            // While the menu is up, the ball is flagged hidden. Picking an item closes the menu,
            // clears the flag and shows the ball again.
            assertTrue(ball.hidden);
            click(menu, item[0]);
            ShadowLooper.idleMainLooper();
            // Read from the application's shadow, where the activity the menu starts is recorded.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(BaseAccountActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(Integer.parseInt(item[1]), started.getIntExtra("showingType", 0));
            assertFalse(menu.isShowing());
            assertFalse(ball.hidden);                        // the menu closed, the ball is back
            assertEquals(View.VISIBLE, ball.getVisibility());
        }
        tap();
        // The exit item logs the user out, which reaches the listener set in setup.
        click(ShadowDialog.getLatestDialog(), "l_float_menu_img_exit");
        ShadowLooper.idleMainLooper();
        assertEquals("[logout]", logouts.toString());   // UserApiListenerInfo.onLogout
    }

    /** A drop on the top strip asks to hide; cancel brings it back, hide keeps it hidden until a shake. */
    @Test
    public void dropOnTopStripHidesUntilShake() throws Exception {
        // Dropping exactly at hideThreshold counts as the top strip and one pixel lower does not,
        // so the boundary is inclusive.
        drag(100, ball.hideThreshold);                      // window y at the threshold: hides
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(1, layoutOf(confirm, "l_dialog_hide_float_ensure"));
        assertTrue(ball.hidden);
        click(confirm, "l_dialog_hide_float_cancel");
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isShowing());
        assertFalse(ball.hidden);

        // Reset so that a null latest dialog proves the next drop opened none.
        ShadowDialog.reset();
        drag(100, ball.hideThreshold + 1);                  // one pixel below: no dialog
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(ball.hidden);

        drag(100, 5);
        // Confirming closes the dialog and hides the ball until a shake.
        click(ShadowDialog.getLatestDialog(), "l_dialog_hide_float_ensure");
        assertFalse(DialogHelper.isDialogShowing());
        waitFor(() -> ball.getVisibility() == View.GONE);
        shake();
        assertFalse(ball.hidden);
        assertEquals(View.VISIBLE, ball.getVisibility());
    }
}
