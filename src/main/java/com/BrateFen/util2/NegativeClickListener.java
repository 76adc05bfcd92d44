/*
 * Click handler that forwards the click to onNegativeClick of the optional DialogActionCallback
 * and does not dismiss anything itself.
 */
package com.BrateFen.util2;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
	final DialogHelper.DialogActionCallback callback;
	NegativeClickListener(DialogHelper.DialogActionCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.onNegativeClick();
		}
	}
}
