/*
 * Click handler for an UpdateDialog that opens the stored update address through
 * UpdateManager.openUrl, but only when the clicked view's id equals the resource id looked up by
 * the name "button_updata".
 */
package com.BrateFen.module.startup;

import android.view.View;

import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.UpdateDialog;

class ForceUpdateClickListener implements UpdateDialog.UpdateClickListener{
      final UpdateManager manager;
      final String url;
      
      ForceUpdateClickListener(UpdateManager manager,String path){
    	  super();
    	  this.manager = manager;
    	  url = path;
      }

	@Override
	public void onUpdateClick(View v) {
		if(v.getId() == ResourceUtils.getResourceId(manager.context,"button_updata","id")){
			
            manager.openUrl(url);

        }
		
	}
      
      

}
