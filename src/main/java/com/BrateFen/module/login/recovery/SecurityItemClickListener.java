/*
 * Copies the picked question from the page's options list into its question view and closes the
 * popup; the position indexes the same list the adapter shows.
 */
package com.BrateFen.module.login.recovery;

import android.view.View;
import android.widget.AdapterView;

class SecurityItemClickListener implements AdapterView.OnItemClickListener{
	final SecurityPage page;

	SecurityItemClickListener(SecurityPage page) {
		this.page = page;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	page.questionView.setText(page.options.get(position));
    	page.popup.dismiss();
	}
}
