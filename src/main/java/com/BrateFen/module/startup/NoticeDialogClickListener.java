package com.BrateFen.module.startup;

import android.view.View;

import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.UpdateDialog;

class NoticeDialogClickListener implements UpdateDialog.UpdateClickListener{
      final UpdateManager outer;
      final String url;
      
      NoticeDialogClickListener(UpdateManager manager,String path){
    	  super();
    	  outer = manager;
    	  url = path;
      }

	@Override
	public void onUpdateClick(View v) {
		if(v.getId() == ResourceUtils.getResourceId(outer.context,"button_updata","id")){
			
            outer.openUrl(url);

        }
		
	}
      
      

}
