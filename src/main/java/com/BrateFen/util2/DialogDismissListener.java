/*
 * Dismiss listener that calls the optional DismissCallback, but skips it while
 * DialogHelper.dismissing is true.
 */
package com.BrateFen.util2;

import android.content.DialogInterface;

/*
 * 自定义有消失回调的退出监听
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final DialogHelper.DismissCallback callback;
	DialogDismissListener(DialogHelper.DismissCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (callback != null && !DialogHelper.dismissing) {
			callback.onDismiss();
		}
	}
}
