/*
 * Drives the saved-card payment flow against the test server. Each test logs in, seeds
 * server.pay.cards, opens the pay screen for a new order and taps the third channel row so the
 * card list fragment appears. From there the tests open, add, reject and delete cards and walk
 * back through the fragments, checking both the rows on screen and the server's card and order
 * lists. openCards sets the shared screen field that every later helper reads, so it must run
 * first in each test.
 */
package com.BrateFen.module.pay;

import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.standin.PayRoutes;
import com.BrateFen.util2.ResourceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saved bank cards (pay channel 3): the list, a tap to pay, add with its checks, delete, back.
 */
public class BankCardTest extends PayTestBase {

    /**
     * Set by openCards. The helpers below read views and fragments from it, so calling them before
     * openCards fails on a null screen.
     */
    private BaseAccountActivity screen;

    @Test
    public void cardListShowsSavedCardsAndATapOpensTheCardsPayPage() throws Exception {
        openCards("6222020200001234567");
        View row = row(0);
        assertEquals("储蓄卡", ((TextView) find(row, "unionNameTV")).getText().toString());
        // The masked number keeps only the last four digits: for 6222020200001234567 that is 4567,
        // after three groups of asterisks.
        assertEquals("****    ****    ****    4567", ((TextView) find(row, "unionNumberTV")).getText().toString());
        assertEquals("银行卡", text(screen, "l_account_base_title"));

        find(row, "union_item_layout").performClick();
        waitForFragment("payWeb");
        // The card page URL is built from the user code, the full card number and the id of the
        // order that openPayScreen created, which is the first order on the server.
        assertEquals(server.url("/Api/Pay/UnionPayNative/userCode/") + user.userCode
                        + "/card/6222020200001234567/orderId/" + server.pay.orders.get(0).orderId,
                shadowOf((WebView) view(screen, "webview")).getLastLoadedUrl());
    }

    @Test
    public void addedCardIsSavedWithTheChosenTypeAndListed() throws Exception {
        openCards();
        openCardForm();
        fillCardForm("6225880011112222", "张三", "110101199001011234", "1228", "13800138000");
        RadioGroup types = view(screen, "typeRG");
        // Child 1 of the group is the second option. The server then stores type 2, unlike the
        // type 1 cards that openCards seeds, and the row label differs from theirs.
        types.getChildAt(1).performClick();
        view(screen, "AddBtn").performClick();
        waitForToast("添加成功");

        PayRoutes.Card card = server.pay.cards.get(0);
        assertEquals(2, card.type);
        assertEquals("110101199001011234", card.idCard);
        waitForFragment("unionInfo");
        // After the save the list fragment reloads from the server, so the adapter count is polled
        // until the new card appears.
        waitFor(() -> cardList().getAdapter().getCount() == 1);
        assertEquals("信用卡", ((TextView) find(row(0), "unionNameTV")).getText().toString());
    }

    @Test
    public void cardFormChecksEmptyFieldsAndTheServerChecksTheCard() throws Exception {
        openCards();
        openCardForm();
        // With nothing filled in, the empty-card check toasts at once and sends no request, so no
        // wait is needed here.
        view(screen, "AddBtn").performClick();
        assertEquals("银行卡不能为空", ShadowToast.getTextOfLatestToast());

        // A four-digit number passes the form's own checks but the server rejects it. The form
        // fragment stays and no card is stored.
        fillCardForm("1234", "张三", "110101199001011234", "1228", "13800138000");
        view(screen, "AddBtn").performClick();
        waitForToast("银行卡号不正确");
        assertTrue(server.pay.cards.isEmpty());
        assertNotNull(screen.getFragmentManager().findFragmentByTag("UnionCardFragment"));
    }

    @Test
    public void deleteRemovesTheRowOnlyWhenTheServerDeletesTheCard() throws Exception {
        openCards("6222020200001234567", "6222020200007654321");
        // Removing the second card on the server leaves a stale row. Deleting it must fail and
        // keep both rows, which shows a row goes only when the server confirms the delete.
        server.pay.cards.remove(1);
        find(row(1), "deleteUnionInfo").performClick();
        waitForToast("银行卡不存在");
        assertEquals(2, cardList().getAdapter().getCount());

        find(row(0), "deleteUnionInfo").performClick();
        waitForToast("删除成功");
        assertEquals(1, cardList().getAdapter().getCount());
        assertTrue(server.pay.cards.isEmpty());
    }

    @Test
    public void backStepsFromTheFormToTheListAndBackOnTheListCloses() throws Exception {
        openCards();
        openCardForm();
        assertEquals("验证银行卡信息", text(screen, "l_account_base_title"));
        // The title back button and the back key both step from the form to the list. A back key
        // on the list then finishes the activity.
        view(screen, "l_account_base_back").performClick();
        waitForFragment("unionInfo");

        openCardForm();
        pressBack();
        waitForFragment("unionInfo");
        pressBack();
        assertTrue(screen.isFinishing());
    }

    /** The pay screen for a new order, channel 3, and the card list with these cards saved. */
    private void openCards(String... numbers) throws Exception {
        logIn();
        for (String number : numbers) {
            PayRoutes.Card card = new PayRoutes.Card();
            card.userCode = user.userCode;
            card.card = number;
            // All seeded cards are type 1, so the add test can tell a type 2 card apart by its
            // label.
            card.type = 1;
            server.pay.cards.add(card);
        }
        screen = openPayScreen("goods_6");
        // Row 2 is the third channel row, the card channel. Tapping pay then opens the unionInfo
        // list fragment.
        clickRow((ListView) view(screen, "typeLV"), 2);
        view(screen, "PayBtn").performClick();
        waitForFragment("unionInfo");
        // The list fragment loads its cards with a request. Waiting for the loading dialog to
        // close makes the row count below reliable.
        waitForReply();
        assertEquals(numbers.length, cardList().getAdapter().getCount());
    }

    private void openCardForm() throws Exception {
        view(screen, "addCardRlLayout").performClick();
        waitForFragment("UnionCardFragment");
    }

    private void fillCardForm(String card, String name, String idCard, String expDate, String mobile) {
        ((EditText) view(screen, "unioncardET")).setText(card);
        ((EditText) view(screen, "userNameET")).setText(name);
        ((EditText) view(screen, "idcardET")).setText(idCard);
        ((EditText) view(screen, "timeET")).setText(expDate);
        ((EditText) view(screen, "phoneET")).setText(mobile);
    }

    private void pressBack() {
        // Calls onKeyDown directly, so the activity's own back handling decides between popping a
        // fragment and finishing.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private void waitForFragment(final String tag) throws Exception {
        waitFor(() -> {
            Fragment fragment = screen.getFragmentManager().findFragmentByTag(tag);
            // A matching tag alone is not enough. The fragment must also be resumed with its view
            // created, or view lookups on screen could still hit the previous page.
            return fragment != null && fragment.isResumed() && fragment.getView() != null;
        });
    }

    private ListView cardList() {
        return view(screen, "unionInfoLV");
    }

    private View row(int position) {
        // Builds a fresh row view from the adapter, so it works without the ListView laying out
        // its children.
        return cardList().getAdapter().getView(position, null, cardList());
    }

    private View find(View row, String id) {
        return row.findViewById(ResourceUtils.getIdRes(screen, id));
    }
}
