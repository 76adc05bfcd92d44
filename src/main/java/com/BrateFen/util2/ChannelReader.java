/*
 * Reads manifest meta-data for the app's own package and derives the channel id from it; also
 * offers a regex check for web or ftp links.
 */
package com.BrateFen.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 读取清单里的渠道信息，以及链接判断
 */
public class ChannelReader {

    /**
     * 读取 application 下的 meta-data，没有时返回 null
     */
    public static String readMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf covers values that are not strings; for example, an integer
                // meta-data value of 1001 comes back as "1001".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logInfo("读取 meta-data 失败 " + key);
        }
        return null;
    }

    /**
     * 本包渠道 (meta-data hncyChannel)，没有配置时为空串
     */
    public static String readChannelId(Context context) {
        String channel = readMetaData(context, "hncyChannel");
        return channel == null ? "" : channel;
    }

    public static boolean isUrl(String text) {
        return !TextUtils.isEmpty(text) && text.matches("(?i)^(https?|ftp)://\\S+$");
    }
}
