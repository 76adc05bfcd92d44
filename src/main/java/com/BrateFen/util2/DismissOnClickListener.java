/*
 * Click handler that dismisses the shared DialogHelper.dialog and runs no callback.
 */
package com.BrateFen.util2;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		DialogHelper.dialog.dismiss();
	}
}
