/*
 * Receives the reply to a crash-log upload started by SdkInitializer.uploadCrashLog and deletes
 * the local log file once the upload succeeds.
 */
package com.BrateFen.module.startup;

import com.BrateFen.util2.Logger;

import java.io.File;

import rx.Subscriber;

class CrashLogSubscriber extends Subscriber{
	
   final SdkInitializer initializer;
    
    final File logFile;
    
    CrashLogSubscriber(SdkInitializer init,File file){
        super();
        initializer = init;
        logFile = file;
    }

	@Override
	public void onCompleted() {
		
	}

	@Override
	public void onError(Throwable e) {
		Logger.logInfo("onError  上传日志文件失败 = "+e.getMessage());
		
	}

	@Override
	public void onNext(Object t) {
		// The emitted item is cast to String, so the upload observable has to emit strings.
		onUploaded((String) t);
	}
    
    public void onUploaded(String result){
        Logger.logInfo("onNext  上传日志文件成功，返回 = "+result);
        // The file is deleted only on success; after onError it stays, so the next uploadCrashLog
        // call finds and sends it again.
        logFile.delete();
     }

}
