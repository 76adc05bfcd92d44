/*
 * Resets the owner's popupShowing flag and hides the keyboard whenever the phone-record popup
 * closes, however it was closed.
 */
package com.BrateFen.wight;

import android.widget.PopupWindow;

class PhoneDismissListener implements PopupWindow.OnDismissListener {


    final PhonePopupEditText2 owner;

    PhoneDismissListener(PhonePopupEditText2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.popupShowing = false;
        owner.hideKeyboard();
    }
}
