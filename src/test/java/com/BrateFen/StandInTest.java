package com.BrateFen;

import android.app.Application;
import android.content.ComponentName;

import com.BrateFen.api.ApiHost;
import com.BrateFen.module.point.FloatViewService;
import com.BrateFen.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that reach the stand-in server: one server per test on a free port, and
 * ApiHost pointed at it, as the example does with -Dlgame.host. The float ball's service that
 * login starts is bound for real (Robolectric binds nothing by itself).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so tests never share one.
        server = StandInServer.start(0);
        ApiHost.getInstance().setHosts(Collections.singletonList(server.host()));
        Application app = RuntimeEnvironment.getApplication();
        FloatViewService service = Robolectric.buildService(FloatViewService.class).create().get();
        // Login's bind to FloatViewService gets this binder; otherwise the bind would never
        // connect.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatViewService.class), service.onBind(null));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (where replies are delivered) until the condition holds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 seconds instead of hanging the run.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            // The sleep gives the server thread time to answer between looper passes.
            Thread.sleep(10);
        }
    }
}
