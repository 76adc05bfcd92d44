/*
 * Handles the title bar's back button by asking the activity's current hosted fragment to go back,
 * then clearing it so a second press does nothing until another fragment attaches.
 */
package com.BrateFen.module.user.fragment.account;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseAccountActivity activity;

    BackClickListener(BaseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentFragment != null) {
            activity.currentFragment.goBack();
            activity.currentFragment = null;
        }
    }
}
