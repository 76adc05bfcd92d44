/*
 * Checks the drop-down of saved records on the account input and on the phone input. Records are
 * written with PrefsUtils before the screen opens, and openRecords clicks an input's drop-down
 * arrow and returns the list inside the newest popup. The tests pick a row to fill both fields,
 * delete a row through its icon and the confirm dialog, and clear everything. The stored lists are
 * read back with saved.
 */
package com.BrateFen.module.login;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.BrateFen.user.NameValuePair;
import com.BrateFen.util2.PrefsUtils;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.AccountPopupEditText2;
import com.BrateFen.wight.PhonePopupEditText2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The saved records behind the drop-down of both login inputs: pick, delete after the confirm
 * dialog, clear.
 */
public class SavedRecordsTest extends LoginTestBase {

    private ListView openRecords(LoginAcivity activity, View input) {
        // The drop-down control lives inside the custom input, so it is looked up within that
        // input, not the activity.
        input.findViewById(ResourceUtils.getIdRes(activity, "l_view_record_drop_down")).performClick();
        // The application shadow returns the most recently shown popup, which is the one just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(ResourceUtils.getIdRes(activity, "popup_recycler"));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a NameValuePair whose first part is the account name or the
            // phone number.
            names.add(((NameValuePair) list.getAdapter().getItem(i)).getFirst());
        }
        return names;
    }

    private static List<String> saved(LoginAcivity activity, String key) {
        List<String> names = new ArrayList<>();
        // Returns an empty list when nothing is stored under the key, so a missing key prints as
        // [].
        List<NameValuePair> records = (List<NameValuePair>) PrefsUtils.getObject(activity, key);
        if (records != null) {
            for (NameValuePair record : records) {
                names.add(record.getFirst());
            }
        }
        return names;
    }

    /** The delete icon of a row, then the confirm dialog's button. */
    private static void delete(LoginAcivity activity, ListView list, int position, String button) {
        // Builds the row fresh from the adapter and clicks its delete icon; the confirm dialog
        // must be showing, and it must close after either button.
        list.getAdapter().getView(position, null, list)
                .findViewById(ResourceUtils.getIdRes(activity, "item_delete")).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(ResourceUtils.getIdRes(activity, button)).performClick();
        assertFalse(confirm.isShowing());
    }

    @Test
    public void accountRecordsArePickedDeletedAfterConfirmAndCleared() {
        PrefsUtils.saveUser(game, "player01", "secret01");
        PrefsUtils.saveUser(game, "player02", "secret02");
        PrefsUtils.saveUser(game, "player03", "secret03");
        LoginAcivity activity = openLogin();
        // Account records belong to the account panel, which is hidden in the default phone mode.
        click(activity, "l_frg_login_switch_login_type");
        AccountPopupEditText2 input = view(activity, "l_frg_login_account_type_account_name");

        ListView list = openRecords(activity, input);
        // The list shows newest first: saved in the order 01, 02, 03, it lists 03, 02, 01.
        assertEquals("[player03, player02, player01]", names(list).toString());
        // Row 1 is player02; clicking it fills the name and that record's stored password.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("player02", input.getText());
        assertEquals("secret02", ((TextView) view(activity, "l_frg_login_account_type_psw")).getText().toString());

        list = openRecords(activity, input);
        // Cancel leaves storage unchanged and still oldest first. Confirming on row 0 then removes
        // player03, the newest, which leaves [player01, player02].
        delete(activity, list, 0, "l_dialog_tip_cancel");
        assertEquals("[player01, player02, player03]", saved(activity, "key_saveUsers").toString());
        delete(activity, list, 0, "l_dialog_tip_ensure");
        assertEquals("[player01, player02]", saved(activity, "key_saveUsers").toString());

        // The clear button is reached through the latest popup, and clearing removes the key
        // entirely, so getObject returns null.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(ResourceUtils.getIdRes(activity, "popup_clear_record")).performClick();
        assertNull(PrefsUtils.getObject(activity, "key_saveUsers"));
    }

    @Test
    public void phoneRecordsArePickedDeletedAfterConfirmAndCleared() {
        // Phone records store each number with its code, under their own key.
        PrefsUtils.saveUserOfPhone(game, "13800138000", "111111");
        PrefsUtils.saveUserOfPhone(game, "13900139000", "222222");
        LoginAcivity activity = openLogin();
        PhonePopupEditText2 input = view(activity, "l_frg_login_phone_type_phone_num");

        ListView list = openRecords(activity, input);
        assertEquals("[13900139000, 13800138000]", names(list).toString());
        // Row 1 is the older number; picking it fills the number and its stored code.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("13800138000", input.getText());
        assertEquals("111111", ((TextView) view(activity, "l_frg_login_phone_type_verify_code")).getText().toString());

        list = openRecords(activity, input);
        // Row 0 is 13900139000, the newer number; deleting it leaves one record.
        delete(activity, list, 0, "l_dialog_tip_ensure");
        assertEquals("[13800138000]", saved(activity, "key_saveUsers_of_phone").toString());

        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(ResourceUtils.getIdRes(activity, "popup_clear_record")).performClick();
        assertNull(PrefsUtils.getObject(activity, "key_saveUsers_of_phone"));
    }
}
