/*
 * Notice listener that resumes startup by running the update check with the InitDao captured when
 * the notice was shown; the result string is ignored.
 */
package com.BrateFen.module.startup;

import com.BrateFen.api.dao.InitDao;

class  InitHandlerCallback implements NoticeDialog.NoticeListener{
	
	final  InitCallback initCallback;
    final InitDao initResult;
	
	InitHandlerCallback(InitCallback callback,InitDao result){
		 super();
		 initCallback = callback;
		 initResult = result;
	}

	@Override
	public void onResult(String s) {
		initCallback.checkUpdate(initResult);
		
	}

}
