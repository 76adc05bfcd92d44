/*
 * Handles clicks in the optional-update dialog. The update button opens the download URL and
 * reports "update". The later button dismisses the dialog and reports "success", so startup
 * continues.
 */
package com.BrateFen.module.startup;

import android.view.View;

import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.UpdateDialog;

class UpdateDialogClickListener implements UpdateDialog.UpdateClickListener{
	final UpdateManager manager;
	final String url;
	final UpdateManager.UpdateListener listener;
	
	UpdateDialogClickListener(UpdateManager manager,String path,UpdateManager.UpdateListener updateListener){
		super();
		this.manager = manager;
		url = path;
		listener = updateListener;
		
	}

	
	@Override
	public void onUpdateClick(View v) {
		// Button ids are looked up by name on each click through the manager's context; clicks on
		// any other view do nothing.
		if(v.getId() == ResourceUtils.getResourceId(manager.context,"button_updata","id")){
            // Reporting "update" makes handleInitResult skip MSG_INIT_SUCCESS unless the channel
            // matches.
            manager.openUrl(url);
            listener.onResult("update");
        }else if(v.getId() == ResourceUtils.getResourceId(manager.context,"next_button_updata","id")){
            // 下次再说
        	manager.normalDialog.dismiss();
          // 监听通知后边
        	listener.onResult("success");
        }
		
	}

}
