/*
 * Turns a WebDialog button click into the notice result: it closes the NoticeDialog's dialog, then
 * reports "success" to the NoticeListener it was given.
 */
package com.BrateFen.module.startup;

import android.view.View;

import com.BrateFen.wight.WebDialog;

class DialogConfirmListener implements WebDialog.WebDialogClickListener{
   final NoticeDialog noticeDialog;
   final NoticeDialog.NoticeListener  listener;
   
   
   DialogConfirmListener(NoticeDialog dialog,NoticeDialog.NoticeListener noticeListener){
        super();
         noticeDialog = dialog;
         listener = noticeListener;
        
   }

	@Override
	public void onWebButtonClick(WebDialog dialog, View view) {
		// The dialog is dismissed before the listener runs, so the listener's next step starts
		// with the notice already closed.
		noticeDialog.dialog.dismiss();
        listener.onResult("success");
	}

}
