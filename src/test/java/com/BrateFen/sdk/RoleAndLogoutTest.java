package com.BrateFen.sdk;

import com.BrateFen.common.ExtraDataInfo;
import com.BrateFen.common.Lgame;
import com.BrateFen.config.AppConfig;
import com.BrateFen.standin.Accounts;
import com.BrateFen.user.UserSessionManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Role report, the online-time heartbeat (start, stop, failure, Offline = 1) and logout.
 */
public class RoleAndLogoutTest extends ExampleTest {

    /**
     * The account setUp logged in; tests compare its userCode with the reports and take it off or
     * put it back on the server by its userName.
     */
    private Accounts.Account account;

    @Before
    public void setUp() throws Exception {
        // Set before startExample: Basic/Init builds its answer when the request arrives, so this
        // init already carries onlineTime 1.
        server.init.onlineMinutes = 1;
        startExample();
        waitFor(() -> AppConfig.initSuccess);
        // Registered before login, so callbacks such as onLogout reach the listener whose calls
        // the tests read.
        Lgame.setUserListener(userListener);
        account = login("role01");
    }

    @Test
    public void roleIsReportedAndEnterServerHeartbeatsUntilRoleOut() throws Exception {
        // A levelUp role report: it reaches the server but does not start the heartbeat session,
        // as the assertion below checks.
        ExtraDataInfo levelUp = new ExtraDataInfo();
        levelUp.setScene_Id("levelUp");
        levelUp.setUid("u1");
        Lgame.setExtraData(activity, levelUp);
        waitFor(() -> server.role.roles.size() == 1);
        assertFalse(UserSessionManager.getInstance().isStarted());

        click("button4");   // the example's enterServer role
        // enterServer adds the second role and, with the session now started, exactly one online
        // report.
        waitFor(() -> server.role.roles.size() == 2 && server.role.onlineReports.size() == 1);
        JsonObject role = server.role.roles.get(1);
        assertEquals("enterServer", role.get("sceneId").getAsString());
        assertEquals("u1", role.get("userCode").getAsString());
        assertEquals("勇者", role.get("roleName").getAsString());
        JsonObject report = server.role.onlineReports.get(0);
        assertEquals(account.userCode, report.get("userCode").getAsString());
        assertEquals("r1", report.get("roleId").getAsString());
        assertEquals("勇者", report.get("roleName").getAsString());
        assertEquals("1", report.get("serverId").getAsString());
        assertEquals("一区", report.get("serverName").getAsString());
        assertTrue(UserSessionManager.getInstance().isStarted());

        // roleOut ends the session at once, since the next assertion runs without waiting.
        Lgame.roleOut();
        assertFalse(UserSessionManager.getInstance().isStarted());
        UserSessionManager.getInstance().reportOnlineTime();   // a late tick sends nothing
        settle();
        // Still one report: the earlier one, and nothing from the late tick.
        assertEquals(1, server.role.onlineReports.size());
    }

    @Test
    public void heartbeatFailureIsToastedAndOfflineAnswerLogsOut() throws Exception {
        // With the account gone, the heartbeat answer carries the unknown-user message, which the
        // SDK shows as a toast while the user stays logged in.
        server.accounts.byName.remove(account.userName);
        click("button4");
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Lgame.getLoginState());

        // The account is put back so the next tick gets past the user check, and offline asks the
        // client to go offline.
        server.accounts.byName.put(account.userName, account);
        server.role.offline = true;
        UserSessionManager.getInstance().reportOnlineTime();   // the next tick
        // Waits for the listener's first call, which the offline answer triggers.
        waitFor(() -> !calls.isEmpty());
        assertEquals("[onLogout:logout]", calls.toString());
        assertFalse(Lgame.getLoginState());
        assertFalse(UserSessionManager.getInstance().isStarted());
    }

    @Test
    public void logoutCallsOnLogoutAndClearsTheLoginState() throws Exception {
        click("button5");
        settle();
        assertEquals("[onLogout:logout]", calls.toString());
        assertFalse(Lgame.getLoginState());
        assertFalse(SdkController.isLoggedIn);
        // Logout also leaves skipAutoLogin set, besides clearing both login flags.
        assertTrue(AppConfig.skipAutoLogin);
    }

    @Test
    public void logoutWithoutAListenerStillEndsTheSession() throws Exception {
        // No listener at all: logout must still end the login state and the heartbeat session.
        Lgame.setUserListener(null);
        click("button4");
        // The enterServer role is needed first so there is a running session for logout to stop.
        waitFor(() -> UserSessionManager.getInstance().isStarted());
        click("button5");
        settle();
        assertFalse(Lgame.getLoginState());
        assertFalse(SdkController.isLoggedIn);
        assertFalse(UserSessionManager.getInstance().isStarted());
    }
}
