/*
 * Handles the server's init reply. On failure it shows a toast and posts MSG_INIT_FAILURE. On
 * success it parses the JSON into an InitDao, starts the crash-log upload and caches the result.
 * It then passes the same InitDao along a chain: the notice dialog, then the update check, then
 * SdkInitializer.handleInitResult, through InitHandlerCallback and InitUpdateCallback.
 */
package com.BrateFen.module.startup;

import android.content.Context;
import android.widget.Toast;

import com.BrateFen.api.dao.InitDao;
import com.BrateFen.api.dao.NoticeDao;
import com.BrateFen.api.dao.UpdateDao;
import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.config.AppConfig;
import com.BrateFen.sdk.SdkController;
import com.BrateFen.util2.Logger;
import com.google.gson.Gson;

/**
 * sdk 初始化返回。 
 
 * 初始化成功：上传闪退日志，保存初始化信息，处理公告和更新；
 * 之后再检测是否和渠道匹配
 */
class InitCallback implements ResultCallback<String>{
	
   final SdkInitializer initializer;
   final Context context;
   
   InitCallback(SdkInitializer sdkInitializer,Context context){
	    super();
	    this.initializer = sdkInitializer;
	    this.context = context;
   }
	
	@Override
	public void onFailure(String msg) {
		
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		SdkController.getInstance().sendMessage(SdkController.MSG_INIT_FAILURE, msg);

	}

	@Override
	public void onSuccess(String result) {
		Logger.logInfo("初始化返回 =》 "+result);
		Gson gson = new Gson();
		// Gson yields null for an empty body; that case goes to the failure message below instead
		// of the success chain.
		InitDao initResult = gson.fromJson(result, InitDao.class); 
		
		if (initResult != null) {
			initializer.uploadCrashLog();
			// 检查闪退日志并上传的实现
			AppConfig.saveInitDao(initResult);  // 缓存信息
			
			NoticeDao notice=initResult.getNotice();
			// A notice flag of 0 shows the notice and delays the update check until the dialog
			// reports back; any other value, e.g. 1, goes straight to checkUpdate.
			if(notice.getNotice() == 0){
					/**
				     * 处理初始化公告的逻辑
				     */
				NoticeDialog dialog = new NoticeDialog(context);
				dialog.show(notice.getContent(), new InitHandlerCallback(this , initResult));  // 公告关闭后再检查更新
			} else {
				checkUpdate(initResult);
			}
			
		} else {
			// The raw response text is sent as the failure payload.
			SdkController.getInstance().sendMessage(SdkController.MSG_INIT_FAILURE, result);
		}
	}

	/**
	 * Shared by both notice branches; UpdateManager answers through InitUpdateCallback, which
	 * hands the outcome and this InitDao to handleInitResult.
	 */
	void checkUpdate(InitDao initResult) {
		UpdateDao update=initResult.getUpdate();
		UpdateManager manager = new UpdateManager(context);
		
		manager.checkUpdate(update, new InitUpdateCallback(this,initResult));  // 通知回调  update
	}

}
