/*
 * Receives the update outcome, "success" or "update", and passes it with the captured InitDao to
 * SdkInitializer.handleInitResult, the last init step.
 */
package com.BrateFen.module.startup;

import com.BrateFen.api.dao.InitDao;

class InitUpdateCallback implements UpdateManager.UpdateListener{
	final  InitCallback initCallback;
    final InitDao initResult;
	
	InitUpdateCallback(InitCallback callback,InitDao result){
		 super();
		 initCallback = callback;
		 initResult = result;
	}


	@Override
	public void onResult(String s) {
		initCallback.initializer.handleInitResult(initResult , s);
		
	}

}
