/*
 * Process-wide entry point for the floating window. start initialises FloatMenu, then starts and
 * binds FloatViewService, and the connection fills service asynchronously. show and hide forward
 * to the service only once it is bound. stop stops and unbinds, ignoring any exception.
 */
package com.BrateFen.module.point;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.BrateFen.module.point.menu.FloatMenu;

public class FloatWindowManager {
	
	private FloatWindowManager(){}
	
	private static FloatWindowManager instance;
	public static FloatWindowManager getInstance(){
		if(instance == null){
			
			synchronized (FloatWindowManager.class) {
				instance = new FloatWindowManager();
			}
		}
		return instance;
	}
	
	private final ServiceConnection connection = new FloatServiceConnection(this);
	
	FloatViewService service;
	
	public void start(Context c){
		FloatMenu.getInstance().init(c);
		Intent intent = new Intent(c, FloatViewService.class);
		c.startService(intent);
		
		// Binding gives show and hide a reference to the service, while the started service stays
		// running until stop.
		c.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}
	
	//显示浮点窗口
	public void show(){
			if (service != null) {
				service.showFloat();
			}
		
	}
	//隐藏浮点窗口
	public void hide(){
		if (service != null) {
			service.hideFloat();
		}
	
	}
	
	public void stop(Context c){
		try {
			Intent intent = new Intent(c, FloatViewService.class);
			c.stopService(intent);

			c.unbindService(connection);
		} catch (Exception e) {
		}
	}
}
