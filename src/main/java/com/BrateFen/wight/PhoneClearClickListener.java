/*
 * Click handler for the phone popup's clear button: deletes the stored phone records, then empties
 * and closes the owner's list.
 */
package com.BrateFen.wight;

import android.content.Context;
import android.view.View;

import com.BrateFen.util2.PrefsUtils;

class PhoneClearClickListener implements View.OnClickListener {
    final Context context;

    final PhonePopupEditText2 owner;

    PhoneClearClickListener(PhonePopupEditText2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Skipped while users is null, as before the first showRecords finds records, or while it
        // is empty.
        if (owner.users != null) {
            if (owner.users.size() > 0) {
                // Must equal PhonePopupEditText2's cacheKey.
                PrefsUtils.remove(context, "key_saveUsers_of_phone");
                owner.users.clear();
                owner.dismissPopup();
            }
        }
    }
}
