/*
 * Does nothing on click; it is attached to the welcome overlay so taps on the overlay go nowhere.
 */
package com.BrateFen.sdk;

import android.view.View;

final class WelcomeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
