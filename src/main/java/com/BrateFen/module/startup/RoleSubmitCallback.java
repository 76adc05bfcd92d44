/*
 * Result handler for the role-info upload; success and failure are only logged, and neither method
 * uses the stored RoleSubmitter.
 */
package com.BrateFen.module.startup;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.util2.Logger;

class  RoleSubmitCallback implements ResultCallback<String>{
    final RoleSubmitter submitter;
    RoleSubmitCallback(RoleSubmitter roleSubmitter){
        super();
        submitter = roleSubmitter;
    }    
	@Override
	public void onSuccess(String result) {
		Logger.logInfo("提交角色信息  === "+result);
		
	}

	@Override
	public void onFailure(String msg) {
		Logger.logInfo("提交角色信息失败  === "+msg);
		
		
	}

  
    
    
}
