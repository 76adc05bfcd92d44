/*
 * Click handler that runs the optional confirm callback, then dismisses DialogHelper.dialog even
 * when no callback was given.
 */
package com.BrateFen.util2;

import android.view.View;

final class ClickAndDismissListener implements View.OnClickListener {
	final DialogHelper.DialogCallback callback;
	ClickAndDismissListener(DialogHelper.DialogCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.onConfirm();
		}
		DialogHelper.dialog.dismiss();
	}
}
