/*
 * Dismiss listener that calls onDismiss on the optional DialogActionCallback on every dismissal,
 * without checking DialogHelper.dismissing.
 */
package com.BrateFen.util2;

import android.content.DialogInterface;

final class DialogEndDismissListener implements DialogInterface.OnDismissListener {
	final DialogHelper.DialogActionCallback  callback;
	DialogEndDismissListener(DialogHelper.DialogActionCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (callback != null) {
			callback.onDismiss();
		}
	}
}
