/*
 * Hands the bound FloatViewService's local instance to FloatWindowManager on connect and clears it
 * on disconnect, so the manager's show and hide do nothing while unbound.
 */
package com.BrateFen.module.point;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class FloatServiceConnection implements ServiceConnection{
	final FloatWindowManager manager ;

	FloatServiceConnection(FloatWindowManager manager) {
		this.manager = manager;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		manager.service = ((FloatViewService.LocalBinder)service).getService();
	}

	public void onServiceDisconnected(ComponentName name) {
		manager.service = null;
	}
}
