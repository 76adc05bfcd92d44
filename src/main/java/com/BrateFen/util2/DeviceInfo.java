/*
 * Reads device identifiers and environment values through the application context taken when the
 * object is built; each getter queries the system again and returns a string. Identifiers come
 * from Settings.Secure, WifiManager, Build and DeviceIdHelper, and the network type is reduced to
 * none, wifi or mobile.
 */
package com.BrateFen.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.BrateFen.common.LApplication;

/**
 * 设备信息，随每个请求上报
 */
public class DeviceInfo {

    private final Context context = LApplication.getAppContext();

    public String getUdid() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getMac() {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns "" when the Wi-Fi service or its connection info is missing; otherwise it
        // returns whatever getMacAddress reports.
        return wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getMacAddress();
    }

    public String getSerial() {
        return Build.SERIAL;
    }

    public String getImei() {
        return DeviceIdHelper.getInstance(context).getDeviceId();
    }

    public String getImei2() {
        return DeviceIdHelper.getInstance(context).getSecondDeviceId();
    }

    public String getSystemId() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public String getSystemInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getScreen() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width then height, in pixels, of the current display metrics, for example "1080x1920";
        // the values follow the current orientation.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public String getNetType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, including ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
