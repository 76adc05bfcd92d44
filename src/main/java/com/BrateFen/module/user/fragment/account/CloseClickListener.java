/*
 * Finishes the account activity when the title bar's close button is tapped, whatever fragment is
 * showing.
 */
package com.BrateFen.module.user.fragment.account;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final BaseAccountActivity activity;

    CloseClickListener(BaseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
