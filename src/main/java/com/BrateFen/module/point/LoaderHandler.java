/*
 * Runs on the loader thread: each message removes one task in the loader's order, submits it to
 * the pool, then blocks on poolSemaphore so that submissions pause while the pool threads are
 * busy.
 */
package com.BrateFen.module.point;

import android.os.Handler;
import android.os.Message;

class LoaderHandler extends Handler{
	final LoaderThread loaderThread;

	LoaderHandler(LoaderThread loaderThread) {
		this.loaderThread = loaderThread;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		Runnable runnable = loaderThread.loader.pollTask();
		if(runnable != null){
			loaderThread.loader.executorPool.execute(runnable);
			try
			{
				loaderThread.loader.poolSemaphore.acquire();
			} catch (InterruptedException e)
			{
			}
		}
	}
}
