/*
 * Shared setup for the pay tests. A bare Robolectric activity acts as the game, and static SDK
 * state (welcome flag, logged-in user, SDK pay channel, recorded dialogs and toasts) is reset
 * before each test because it outlives the test instance. Tests call logIn first, which
 * initialises the SDK and feeds a login result so that paymentInfo carries the user code.
 * openPayScreen then starts a payment and builds the activity the SDK tried to start. The waits
 * poll the shadowed dialog and toast records, and the static helpers look views up by resource
 * name.
 */
package com.BrateFen.module.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.BrateFen.StandInTest;
import com.BrateFen.api.dao.LoginDao;
import com.BrateFen.common.InitListener;
import com.BrateFen.common.Lgame;
import com.BrateFen.common.PaymentInfo;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.sdk.SdkController;
import com.BrateFen.standin.Accounts;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.ResourceUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game's side of a payment: an initialised SDK with a logged-in stand-in user, and the
 * account activity that the order reply starts.
 */
public abstract class PayTestBase extends StandInTest {

    /**
     * A plain activity, built and resumed in setUpGame. Lgame calls receive it as the game's
     * context, and its shadow records the activities started from it.
     */
    protected Activity game;
    /**
     * Null until logIn runs. Until then paymentInfo sends an empty uid.
     */
    protected Accounts.Account user;

    @Before
    public void setUpGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // These statics keep their values across tests in one process, so each one is put back to
        // a known start.
        Lgame.setWelcome(false);
        UserManager.getInstance().logout();
        // An empty SDK pay channel keeps orders on the pay screen. PaymentTest sets a channel name
        // to route an order to the channel SDK instead.
        AppConfig.sdkPayChannel = "";
        ShadowDialog.reset();
        ShadowToast.reset();
    }

    /** Lgame.init, then the login result as the login screens send it. */
    protected void logIn() throws Exception {
        // A one-element array lets the anonymous listener set a flag that the lambda can read.
        // Either callback ends the wait, so a failed init does not block forever.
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
        // nanoTime modulo 100000 gives a suffix from 0 to 99999, e.g. player4321, so repeated
        // logins in one run rarely reuse a name.
        user = server.accounts.create("player" + System.nanoTime() % 100000, "pw", "");
        // The JSON has the shape the login screens send, with Mobile, IDCard and OneKey all set to
        // 1.
        LoginDao loginDao = new Gson().fromJson("{\"UserCode\":\"" + user.userCode + "\",\"UserName\":\""
                + user.userName + "\",\"Mobile\":1,\"IDCard\":1,\"OneKey\":1}", LoginDao.class);
        // Sending the result through SdkController takes the same path as a real login, which
        // marks the user logged in asynchronously, hence the poll.
        SdkController.getInstance().sendMessage(SdkController.MSG_LOGIN_RESULT, loginDao);
        waitFor(() -> UserManager.getInstance().isLoggedIn());
    }

    protected PaymentInfo paymentInfo(String productId) {
        PaymentInfo info = new PaymentInfo();
        // nanoTime makes each bill number distinct, so two payments in one test become separate
        // orders.
        info.setBillNo("bill-" + System.nanoTime());
        info.setProductId(productId);
        info.setServerId("1");
        info.setServerName("一区");
        info.setRoleId("r1");
        info.setRoleName("勇者");
        info.setLevel("10");
        info.setUid(user == null ? "" : user.userCode);
        return info;
    }

    /** Lgame.payment and the account activity that the order reply starts. */
    protected BaseAccountActivity openPayScreen(String productId) throws Exception {
        Lgame.payment(game, paymentInfo(productId));
        // The activity starts only after the order reply arrives. peek polls without consuming the
        // intent, and the get below then takes it.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Robolectric does not launch the started intent itself, so the activity is built from
        // that intent and taken through its lifecycle to resumed.
        return Robolectric.buildActivity(BaseAccountActivity.class, intent).setup().get();
    }

    /** Waits until the request's loading dialog has gone, i.e. its reply was handled. */
    protected void waitForReply() throws Exception {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A null dialog means no request has shown one yet, so the wait keeps going instead of
            // passing early.
            return dialog != null && !dialog.isShowing();
        });
    }

    protected void waitForToast(final String text) throws Exception {
        // Only the latest toast is compared. ShadowToast is reset in setUpGame so that a toast
        // from an earlier test cannot satisfy the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(Activity activity, String id) {
        // The cast is unchecked, so a mismatched view type fails with ClassCastException where the
        // result is assigned.
        return (T) activity.findViewById(ResourceUtils.getIdRes(activity, id));
    }

    protected static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    protected static void clickRow(ListView list, int position) {
        // performItemClick needs a row view, so a fresh one from the adapter is passed, with the
        // position also used as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
