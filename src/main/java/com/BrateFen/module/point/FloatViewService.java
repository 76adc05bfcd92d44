/*
 * A bound service that owns one FloatView for its whole lifetime. A client binds, gets the service
 * from LocalBinder, and calls showFloat or hideFloat. The view is destroyed along with the
 * service.
 */
package com.BrateFen.module.point;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 持有悬浮球的服务，FloatWindowManager 绑定后通过它显示和隐藏悬浮球
 */
public class FloatViewService extends Service {

    private FloatView floatView;
    private final IBinder binder = new LocalBinder();

    /**
     * getService returns the service object itself, so this binder only works for clients in the
     * same process.
     */
    class LocalBinder extends Binder {
        FloatViewService getService() {
            return FloatViewService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The view is built in onCreate, so showFloat and hideFloat can be called once binding has
        // produced the service.
        floatView = new FloatView(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void showFloat() {
        floatView.show();
    }

    public void hideFloat() {
        floatView.dismiss();
    }

    @Override
    public void onDestroy() {
        // The view is torn down before super.onDestroy.
        floatView.destroy();
        super.onDestroy();
    }
}
