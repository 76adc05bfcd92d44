/*
 * Covers Lgame.payment from the game's call to each channel's page. The cases are: no login, the
 * channel list built from the server's open channels, the channel-SDK route, order errors, an
 * unknown channel, a paid order, and the pages behind rows 0, 1 and 3. The test server serves the
 * pay pages as files. payWith opens one, page reads its HTML back from server.files, and appLink
 * pulls the first link with a given scheme, which is then passed to the WebView client as a tap
 * would be. Every test except the first logs in before paying.
 */
package com.BrateFen.module.pay;

import android.app.Fragment;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.BrateFen.api.dao.PayTypeDao;
import com.BrateFen.common.Lgame;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.standin.PayRoutes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lgame.payment through the pay screen to each channel's page, and the branches of the order.
 */
public class PaymentTest extends PayTestBase {

    @Test
    public void paymentWithoutLoginAsksToLogIn() {
        // Without a login the payment is refused synchronously with a toast, and no activity is
        // started.
        Lgame.payment(game, paymentInfo("goods_6"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void orderOpensPayScreenWithItsOpenChannels() throws Exception {
        logIn();
        // Closing channel 2 on the server must drop it from the rows read back below.
        server.pay.closed.add(2);
        BaseAccountActivity screen = openPayScreen("goods_30");

        assertEquals("¥30.00", text(screen, "amountTV"));
        assertEquals("300元宝", text(screen, "productNameTV"));
        ListView types = view(screen, "typeLV");
        StringBuilder shown = new StringBuilder();
        // Reads each row's PayTypeDao value in adapter order and appends a space after each, which
        // is why the expected string ends with one.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            shown.append(((PayTypeDao) types.getAdapter().getItem(i)).getValue()).append(' ');
        }
        assertEquals("支付宝 银行卡支付 银联支付 ", shown.toString());
        assertEquals("充值", text(screen, "l_account_base_title"));
        PayRoutes.Order order = server.pay.orders.get(0);
        assertEquals(user.userCode, order.userCode);
        assertFalse(order.paid);
    }

    @Test
    public void orderOnTheSdkChannelGoesToTheChannelSdkNotThePayScreen() throws Exception {
        logIn();
        // The client config and the server name the same channel, so the reply goes to the channel
        // SDK: one order exists but no pay screen starts.
        AppConfig.sdkPayChannel = "channel_sdk";
        server.pay.channel = "channel_sdk";
        Lgame.payment(game, paymentInfo("goods_6"));
        waitForReply();
        assertEquals(1, server.pay.orders.size());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void orderErrorIsShownAndNoScreenOpens() throws Exception {
        logIn();
        Lgame.payment(game, paymentInfo("no_such_goods"));
        waitForToast("商品不存在");
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void unknownChannelAsksToChooseOne() throws Exception {
        logIn();
        // Channels 1 to 4 are closed and channel 9 is added. The pay button, with no known channel
        // chosen, must toast and open no payWeb fragment.
        server.pay.channels.put(9, "其他支付");
        server.pay.closed.add(1);
        server.pay.closed.add(2);
        server.pay.closed.add(3);
        server.pay.closed.add(4);
        BaseAccountActivity screen = openPayScreen("goods_6");
        view(screen, "PayBtn").performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getFragmentManager().findFragmentByTag("payWeb"));
    }

    @Test
    public void alipayPageHandsItsLinkToTheAlipayApp() throws Exception {
        logIn();
        BaseAccountActivity screen = openPayScreen("goods_6");
        WebView web = payWith(screen, 0, "alipay");

        String link = appLink(web, "alipays://");
        // Returning true means the client handled the link itself. It starts a browsable VIEW
        // intent carrying the link, finishes the screen, and leaves the order unpaid.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent handOff = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handOff.getAction());
        assertEquals(link, handOff.getDataString());
        assertTrue(handOff.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(screen.isFinishing());
        assertFalse(server.pay.orders.get(0).paid);
    }

    @Test
    public void wechatPageWithoutWechatInstalledAsksToInstallIt() throws Exception {
        logIn();
        BaseAccountActivity screen = openPayScreen("goods_6");
        WebView web = payWith(screen, 1, "weixin");

        // With checkActivities on, an intent no installed app can handle fails to start. The
        // client then returns false and toasts instead of handing off.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, appLink(web, "weixin://")));
        assertEquals("请下载微信", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unionPayPageStaysInTheWebView() throws Exception {
        logIn();
        BaseAccountActivity screen = openPayScreen("goods_6");
        WebView web = payWith(screen, 3, "unionpay");

        String page = page(web);
        // This channel's page is a form that stays inside the WebView rather than a link to
        // another app, and the title changes with it.
        assertTrue(page.contains("<form"));
        assertEquals("支付中心", text(screen, "l_account_base_title"));
    }

    @Test
    public void payErrorIsShownOnThePayScreen() throws Exception {
        logIn();
        BaseAccountActivity screen = openPayScreen("goods_6");
        // Marking the order paid before the tap makes the server answer with an error. That error
        // is shown as a toast and no page opens.
        server.pay.markPaid(server.pay.orders.get(0).orderId);
        view(screen, "PayBtn").performClick();
        waitForToast("订单已支付");
        assertNull(screen.getFragmentManager().findFragmentByTag("payWeb"));
    }

    @Test
    public void backAndCloseLeaveThePayScreen() throws Exception {
        logIn();
        BaseAccountActivity screen = openPayScreen("goods_6");
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());

        // The first screen is finishing, so a second payment creates a new order and a new
        // activity.
        screen = openPayScreen("goods_6");
        view(screen, "l_account_base_close").performClick();
        assertTrue(screen.isFinishing());
    }

    /** Picks the channel row, taps pay and waits for the channel's page in the WebView. */
    private WebView payWith(final BaseAccountActivity screen, int row, String channel) throws Exception {
        clickRow((ListView) view(screen, "typeLV"), row);
        view(screen, "PayBtn").performClick();
        waitFor(() -> {
            Fragment web = screen.getFragmentManager().findFragmentByTag("payWeb");
            // Only the fragment's view is needed here, because the last loaded URL is read
            // straight after.
            return web != null && web.getView() != null;
        });
        WebView web = view(screen, "webview");
        String url = shadowOf(web).getLastLoadedUrl();
        // The expected path is /pay/<channel>/<orderId>. If the check fails, the message shows the
        // URL actually loaded.
        assertTrue(url, url.startsWith(server.url("/pay/" + channel + "/" + server.pay.orders.get(0).orderId)));
        return web;
    }

    private String page(WebView web) {
        // Stripping the server base leaves the path that server.files keys the page bytes by, and
        // the bytes are decoded as UTF-8.
        String path = shadowOf(web).getLastLoadedUrl().replace(server.url(""), "");
        return new String(server.files.get(path), StandardCharsets.UTF_8);
    }

    private String appLink(WebView web, String scheme) {
        // Quoting makes the scheme's characters literal. The group captures from the scheme up to
        // the closing quote of the first matching href.
        Matcher link = Pattern.compile("href=\"(" + Pattern.quote(scheme) + "[^\"]*)\"").matcher(page(web));
        assertTrue(link.find());
        return link.group(1);
    }
}
