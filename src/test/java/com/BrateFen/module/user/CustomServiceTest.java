package com.BrateFen.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.BrateFen.util2.ResourceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer service (showingType 3) with the numbers from init; each row acts after its
 * confirm dialog.
 */
public class CustomServiceTest extends AccountTestBase {

    /**
     * Clicks the row, presses the ensure button of the newest dialog and idles the looper so the
     * start runs. It then takes the next started activity from the application shadow. Each call
     * consumes one started intent, so the rows are checked one at a time, in order.
     */
    private Intent confirmRow(String row) {
        click(row);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(ResourceUtils.getIdRes(activity, "l_dialog_tip_ensure")).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowsShowInitNumbersAndStartTheirIntents() {
        logIn("", "");
        open(3);
        assertEquals("客服", text("l_account_base_title"));
        assertEquals(View.GONE, view("l_account_base_back").getVisibility());
        assertEquals("4000123456", text("l_frg_custom_service_phone"));
        assertEquals("800012345", text("l_frg_custom_service_qq"));
        assertEquals("123456789", text("l_frg_custom_service_qqGroup"));

        Intent call = confirmRow("l_frg_custom_service_phone_layout");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000123456", call.getDataString());
        // Both QQ URIs carry the number shown in the row as uin.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", confirmRow("l_frg_custom_service_qq_layout").getDataString());
        assertEquals("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=123456789&card_type=group&source=qrcode",
                confirmRow("l_frg_custom_service_qqGroup_layout").getDataString());
    }
}
