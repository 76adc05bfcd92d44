/*
 * Runs SDK startup. The constructor stores appId, appKey and channel data in AppConfig, and start
 * sends the signed init request. InitCallback then drives the reply through the notice and update
 * steps back into handleInitResult. That method applies the login, online-time, patch and channel
 * settings. InitCallback calls uploadCrashLog on a parsed reply, which sends any crash log found
 * on external storage.
 */
package com.BrateFen.module.startup;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.BrateFen.api.dao.InitDao;
import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.request.RequestParams;
import com.BrateFen.config.AppConfig;
import com.BrateFen.sdk.SdkController;
import com.BrateFen.sdk.SdkManager;
import com.BrateFen.util2.ChannelReader;
import com.BrateFen.util2.Logger;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 *  SDK 初始化：构造时保存应用参数，<br/>
 *  构造完成后调用 start 方法发起初始化请求。<br/>
 */
public class SdkInitializer {
	
	private Context context;
    private CompositeSubscription subscriptions = null;
	 
    /**
     * Leaves context and subscriptions null; start only works after the three-argument
     * constructor.
     */
    public SdkInitializer(){
    }
   
    public SdkInitializer(Context context,String appId,String appKey){
	    this();
	    this.context = context;
	    subscriptions = new CompositeSubscription();
	    applyConfig(appId, appKey);
    }
    
    private void applyConfig(String appId, String appKey) {
        AppConfig.appId = appId;
        AppConfig.appKey = appKey;
        // handleInitResult later compares channelName with the channel the server returns.
        AppConfig.agent = ChannelReader.readMetaData(context, "hncyAgent");
        AppConfig.channelName = ChannelReader.readChannelId(context);
    }
    
    /**
     * Needs the three-argument constructor first, since requestInit uses the context and
     * subscriptions it sets.
     */
    public void start(){
        requestInit(context);
    }

    /**
     * 发起初始化请求
     */
    private void requestInit(Context context){
        String data = RequestUtils.sign(RequestParams.commonParams(context) , AppConfig.initSignKey+AppConfig.appKey);
        Subscription subscription = ApiClient.getInstance().requestType1(data , new LoadingSubscriber<String>(false , context , new InitCallback(this, context)));
        subscriptions.add(subscription);  
    }
    
    /**
     * Reads the whole log file as UTF-8 text and uploads it when non-empty; CrashLogSubscriber
     * deletes the file only if the upload succeeds.
     */
    final void uploadCrashLog() {
        // 检查是否有闪退日志并上传的实现
        
         String logPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Lgame/crash_log_"+"file_name"+".log";
         File logFile = new File(logPath);
         if (logFile.exists()) {
            String fileString = null;
            DataInputStream dis = null;
            try {
                dis = new DataInputStream(new FileInputStream(logFile.getAbsolutePath()));
                try {
                    long len = logFile.length();
                    // A file longer than Integer.MAX_VALUE bytes cannot fit in one array, so it is
                    // rejected; the IOException leaves fileString null and nothing is sent.
                    if (len > Integer.MAX_VALUE)
                        throw new IOException("日志文件内容太长");
                    byte[] info = new byte[(int) len];
                    dis.readFully(info);
                    fileString = new String(info, "UTF-8");
                } finally {
                    // Closing in finally releases the stream even when readFully throws.
                    dis.close();
                }
            } catch (IOException e) {
                Logger.logInfo("日志文件内容太长");
            }
            // A failed read (null) or an empty file skips the upload.
            if (!TextUtils.isEmpty(fileString)) {
                Logger.logInfo("奔溃日志内容 start ： " + "\n" + fileString + "\n" + "  奔溃日志"+"  end." );
                String data = RequestUtils.sign(RequestParams.logParams(context,fileString), AppConfig.initSignKey+AppConfig.appKey);
                Subscription subscription = ApiClient.getInstance().requestType23(data, new CrashLogSubscriber(this, logFile));
                CompositeSubscription subscriptions = new CompositeSubscription();
                subscriptions.add(subscription);
            }
        }
    }
    
 
    
  
    /**
     * Runs after the update check, with updateResult set to "success" or "update".
     */
    void handleInitResult(InitDao initResult, String updateResult) {
        // 处理初始化成功返回的状态值
        Logger.logInfo("初始化成功  === "+initResult.toString());
       /**
        * 初始化成功后处理渠道匹配
        **/
        
        if("true".equals(initResult.getLogin())){
        	 AppConfig.canLogin = true;
        }
        
        // A value of 0 keeps the existing onlineReportMinutes.
        if(initResult.getOnlineTime() != 0){
        	AppConfig.onlineReportMinutes = initResult.getOnlineTime();
        }
        PatchManager patchManager = new PatchManager(context);
        // A patch flag of 1 starts a download; checkPatch runs either way and acts only on a file
        // already on disk.
        if (initResult.getPatch().getPatch() == 1) {
        	patchManager.downloadPatch(initResult.getPatch());
        }
        patchManager.checkPatch();
        // A matching channel goes on to SdkManager init and posts no MSG_INIT_SUCCESS here.
        // Otherwise success is posted only when updateResult is "success", so "update" posts
        // nothing.
        if (AppConfig.channelName.equals(initResult.getChannel())) {
        	AppConfig.useChannelSdk = true; // 匹配渠道
        	SdkManager.getInstance().init(context, null);
        } else if(updateResult.equals("success")) {
        	SdkController.getInstance().sendMessage(SdkController.MSG_INIT_SUCCESS, updateResult);
        }
    	

    }


}
