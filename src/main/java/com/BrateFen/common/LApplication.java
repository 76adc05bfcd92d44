/*
 * Application subclass that installs the crash handler at process start and keeps the application
 * context in a static field for code that has no Context of its own; the memory and terminate
 * callbacks only log.
 */
package com.BrateFen.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.BrateFen.crash.LCrashHandler;
import com.BrateFen.util2.Logger;

public class LApplication extends Application {


    private static Context mAppContext;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns null until onCreate has run, since the field is set only there.
     */
    public static Context getAppContext() {
        return mAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LCrashHandler.getInstance().init(this);
        mAppContext = getApplicationContext();


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.logDebug("onLowMemory");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.logDebug("onTerminate ==================================");
    }

    @Override
    @SuppressLint("NewApi")
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.logDebug("onTrimMemory");
    }
}
