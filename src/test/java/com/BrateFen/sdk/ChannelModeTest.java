package com.BrateFen.sdk;

import com.BrateFen.common.ExitListener;
import com.BrateFen.common.Lgame;
import com.BrateFen.config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Channel mode: init's channel matches the configured one (manifest hncyChannel "lgame").
 */
public class ChannelModeTest extends ExampleTest {

    @After
    public void builtInAgain() {
        AppConfig.useChannelSdk = false;   // init never turns it off again
    }

    @Test
    public void matchingChannelSwitchesLoginLogoutAndExitToTheChannelBackend() throws Exception {
        server.init.channel = "lgame";
        SdkManager.setUserApiListener(null);                         // only the example hands it on
        startExample();
        waitFor(() -> AppConfig.useChannelSdk);
        // settle idles the main looper 30 times with 10 ms sleeps, so work posted after init
        // finishes before the asserts.
        settle();
        assertFalse(AppConfig.initSuccess);                          // no init callback in channel mode
        assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast()); // SdkManager.init
        assertFalse(Lgame.getLoginState());

        click("button2");                                            // the example's login
        // The login ends later than the click, so the test polls for the success toast instead of
        // asserting at once.
        waitFor(() -> "登录成功：fuse1".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.accounts.byName.get("fuse1"));
        assertTrue(SdkController.isLoggedIn);
        assertTrue(Lgame.getLoginState());

        click("button5");                                            // the example's logout
        assertEquals("已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(Lgame.getLoginState());
        assertFalse(SdkController.isLoggedIn);

        // Clears recorded dialogs so the null check below sees only what exit shows.
        ShadowDialog.reset();
        ExitListener exitListener = new ExitListener() {
            @Override
            public void ExitSuccess(String msg) {
                calls.add("ExitSuccess");
            }

            @Override
            public void fail(String msg) {
                calls.add("fail");
            }
        };
        Lgame.exit(activity, exitListener);
        assertNull(ShadowDialog.getLatestDialog());
        assertSame(exitListener, SdkManager.getInstance().exitListener);
        // No exit callback has run, so calls is still empty.
        assertTrue(calls.isEmpty());
    }
}
