package com.BrateFen.module.startup;

import com.BrateFen.api.dao.InitDao;

class  InitHandlerCallback implements NoticeDialog.NoticeListener{
	
	final  InitCallback outer;
    final InitDao initResult;
	
	InitHandlerCallback(InitCallback callback,InitDao result){
		 super();
		 outer = callback;
		 initResult = result;
	}

	@Override
	public void onResult(String s) {
		outer.checkUpdate(initResult);
		
	}

}
