/*
 * Starts MainActivity under Robolectric, constructs both analytics bridges with it, then calls the
 * bridges' static methods and compares the ordered call records kept by ReYunTrack and ReYunGame,
 * one string per call made of its name and arguments.
 */
package cn.sysazo.hotManager;

import com.lorvino.zsgws.MainActivity;
import com.reyun.sdk.ReYunGame;
import com.reyun.sdk.ReYunTrack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The Reyun bridges as a Cocos game's scripts call them, with the game's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class HotCloudBridgeTest {

    @Before
    public void setUp() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        new HotCloudAdvM(game);
        new HotCloudRunM(game);
        // Cleared after setup so records from MainActivity.onCreate's own init calls don't come
        // before each test's calls.
        ReYunTrack.calls.clear();
        ReYunGame.calls.clear();
    }

    @Test
    public void adBridgeForwardsEachCall() {
        HotCloudAdvM.initReyunADVSDK("adv-key", "10001");
        HotCloudAdvM.setRegisterWithAccountID("acc1");
        HotCloudAdvM.setLoginSuccessBusiness("acc1");
        HotCloudAdvM.setPaymentStart("bill1", "alipay", "CNY", 6f);
        HotCloudAdvM.setPayment("bill1", "alipay", "CNY", 6f);
        HotCloudAdvM.exitSdk();
        // The trailing "true" on init is added by the bridge; the caller passes only two
        // arguments.
        assertEquals(Arrays.asList("init adv-key 10001 true", "register acc1", "login acc1",
                "paymentStart bill1 alipay CNY 6.0", "payment bill1 alipay CNY 6.0", "exit"), ReYunTrack.calls);
    }

    @Test
    public void gameBridgeForwardsEachCall() {
        HotCloudRunM.initReyunRunSDK("run-key", "10001");
        HotCloudRunM.setRegisterWithAccountID("acc1", "normal", "s1");
        HotCloudRunM.setLoginWithAccountID("acc1", "10", "s1", "勇者");
        HotCloudRunM.setPaymentStart("bill1", "alipay", "CNY", 6f, 60f, "gold60", "1");
        HotCloudRunM.setPayment("bill1", "alipay", "CNY", 6f, 60f, "gold60", "1", "10");
        HotCloudRunM.setEconomy("sword", "2", 120f);
        HotCloudRunM.setQuest("q1", null, "main");
        HotCloudRunM.exitSdk();
        // Some entries carry values the caller never passed: "F 30" in register and login, and an
        // empty last field in register.
        assertEquals(Arrays.asList("init run-key 10001 true", "register acc1 normal F 30 s1 ",
                "login acc1 10 s1 勇者 F 30", "paymentStart bill1 alipay CNY 6.0 60.0 gold60 1",
                "payment bill1 alipay CNY 6.0 60.0 gold60 1 10", "economy sword 2 120.0", "quest q1 null main", "exit"),
                ReYunGame.calls);
    }

    @Test
    public void nonNumberArgumentIsTheCallersError() {
        // Level and economy count are parsed as numbers before forwarding, so a non-number throws
        // and nothing is recorded.
        assertThrows(NumberFormatException.class, () -> HotCloudRunM.setLoginWithAccountID("acc1", "ten", "s1", "勇者"));
        assertThrows(NumberFormatException.class, () -> HotCloudRunM.setEconomy("sword", "two", 120f));
        assertTrue(ReYunGame.calls.isEmpty());
    }
}
