/*
 * Background thread with a Looper that publishes workerHandler, then signals loaderReady so
 * addTask can send messages to it.
 */
package com.BrateFen.module.point;

import android.os.Looper;

class LoaderThread extends Thread{
	final ImageLoader loader;

	LoaderThread(ImageLoader loader) {
		this.loader = loader;
	}
	
	@Override
    public void run() {
		
        Looper.prepare();
        loader.workerHandler = new LoaderHandler(this);
        
        loader.loaderReady.release();//信号量加一
        Looper.loop();
    }
}
