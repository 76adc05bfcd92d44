package com.BrateFen.sdk;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.BrateFen.StandInTest;
import com.BrateFen.api.dao.LoginDao;
import com.BrateFen.common.Lgame;
import com.BrateFen.common.UserApiListenerInfo;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.point.FloatView;
import com.BrateFen.standin.Accounts;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.ResourceUtils;
import com.google.gson.Gson;
import com.lorvino.zsgws.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Base of the sdk tests: the example's activity, initialised against the stand-in by its init
 * button, a listener that records onLogout, and a login that ends as the login screens end.
 */
abstract class ExampleTest extends StandInTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /**
     * Callback names in call order; tests compare its toString.
     */
    protected final List<String> calls = new ArrayList<>();

    protected final UserApiListenerInfo userListener = new UserApiListenerInfo() {
        @Override
        public void onLogout(Object userCode) {
            calls.add("onLogout:" + userCode);
        }
    };

    /**
     * These are static fields, so values from the previous test would otherwise remain.
     */
    protected void startExample() {
        AppConfig.useChannelSdk = false;
        AppConfig.initSuccess = false;
        UserManager.getInstance().logout();
        SdkController.isLoggedIn = false;
        SdkController.loginListener = null;   // an earlier test's example login would hand on its own logout listener
        ShadowToast.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The init button.
        click("button1");
    }

    /**
     * Unlike AccountTestBase.click this does not idle the looper, so callers settle or waitFor
     * afterwards.
     */
    protected void click(String button) {
        activity.findViewById(ResourceUtils.getIdRes(activity, button)).performClick();
    }

    /** The float ball in the window manager, or null. */
    protected View floatBall() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The float ball is a view added to the window manager, so the shadow's view list is
        // searched for it.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof FloatView) {
                return view;
            }
        }
        return null;
    }

    /** A stand-in account, logged in the way LoginFragment ends a login (MSG_LOGIN_RESULT). */
    protected Accounts.Account login(String name) {
        // The password is stored unsalted here, unlike AccountTestBase.logIn.
        Accounts.Account account = server.accounts.create(name, "pwd", "");
        // All three flags are 1 and the token is "t".
        LoginDao dao = new Gson().fromJson("{\"UserCode\":\"" + account.userCode + "\",\"UserName\":\"" + name
                + "\",\"LoginToken\":\"t\",\"password\":\"pwd\",\"Mobile\":1,\"IDCard\":1,\"OneKey\":1}", LoginDao.class);
        SdkController.getInstance().sendMessage(SdkController.MSG_LOGIN_RESULT, dao);
        ShadowLooper.idleMainLooper();
        assertTrue(Lgame.getLoginState());
        return account;
    }

    protected void settle() throws Exception {
        // 30 rounds of idling plus 10 ms sleep, at least 300 ms, so work from background threads
        // can post back and run.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
