package com.BrateFen.module.startup;

import com.BrateFen.api.dao.InitDao;

class InitUpdateCallback implements UpdateManager.UpdateListener{
	final  InitCallback outer;
    final InitDao initResult;
	
	InitUpdateCallback(InitCallback callback,InitDao result){
		 super();
		 outer = callback;
		 initResult = result;
	}


	@Override
	public void onResult(String s) {
		outer.outer.handleInitResult(initResult , s);
		
	}

}
