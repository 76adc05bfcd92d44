/*
 * Saves activity screenshots as PNG files in an Lgame folder on external storage, and manages one
 * patch_dex.jar file. The patch is kept in the app cache dir unless useExternalStorage is true,
 * and savePatchFromResponse, deletePatchFile and patchFileExists all find it through getPatchFile.
 * savePatchFromResponse removes any old patch and streams an OkHttp ResponseBody into the file.
 * Once all bytes are flushed, it records the patch version and an SDK version string through
 * PrefsUtils. The screenshot methods write the PNG and close it, then broadcast a media scan and
 * show a toast.
 */
package com.BrateFen.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * <p>
 * 文件描述：补丁升级工具类
 * </p>
 *
 */
public class PatchUtils {

    /**
     * Keys under which savePatchFromResponse stores the patch version as an int and the SDK
     * version as a string in the PrefsUtils config file.
     */
    public final static String PATCH_DEX_VERSION_KEY = "PATCH_DEX_VERSION";
    public final static String PATCH_SDK_VERSION_KEY = "PATCH_SDK_VERSION";
    /**
     * <br>
     * 描述：是否要使用外部存储设备获取或者存储补丁文件
     * <br>
     */
    private static boolean useExternalStorage = false;

    /**
     * <br>
     * 描述：截屏
     *
     * @param activity
     */
    public static void saveActivityScreenshot(Activity activity) {
        // 获取内存中的图片
        activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        // 获取图片
        Bitmap b = activity.getWindow().getDecorView().getDrawingCache();
        // 保存到相册
        saveBitmapToGallery(activity, b);
    }

    /**
     * <br>
     * 描述：保存图片并广播刷新相册
     *
     * @param activity
     * @param bitmap
     */
    public static void saveBitmapToGallery(Activity activity, Bitmap bitmap) {
        // SD卡根目录
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/Lgame/"
                + System.currentTimeMillis() + ".png";
        File file = new File(path);
        // Creates the Lgame folder on first use; if it cannot be made, opening the stream below
        // fails and the method returns early.
        file.getParentFile().mkdirs();
        try {
            // A failure here is passed over because FileOutputStream below creates the file itself
            // when it can.
            file.createNewFile();
        } catch (IOException e) {
            //
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // No PNG data is written and no toast or media scan happens when the file cannot be
            // opened for writing.
            return;
        }
        // 保存Bitmap
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        try {
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            outputStream.close();
            // The scan broadcast and the toast run only after close succeeds; an IOException from
            // close skips both.
            Intent imageintent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // 设置图片的URI
            imageintent.setData(Uri.fromFile(file));
            // 广播刷新相册
            activity.sendBroadcast(imageintent);
            Toast.makeText(activity, "注册界面已截屏，图片保存到手机相册里",
                    Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * <br>
     * 描述：保存当前界面截图
     *
     * @param activity
     */
    public static void saveCurrentScreen(Activity activity) {
        // 获取内存中的图片
        activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        // 获取图片
        Bitmap b = activity.getWindow().getDecorView().getDrawingCache();
        // 设置保存截图参数
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/Lgame/"
                + System.currentTimeMillis() + ".png";
        // Repeats the save steps of saveBitmapToGallery using the decor view's drawing cache as
        // the bitmap; only the toast text differs.
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            //
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // 保存Bitmap
        b.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        try {
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            outputStream.close();
            Intent imageintent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // 设置图片的URI
            imageintent.setData(Uri.fromFile(file));
            // 广播刷新相册
            activity.sendBroadcast(imageintent);
            Toast.makeText(activity, "当前界面已保存到手机相册里",
                    Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * <br>
     * 描述：获取补丁文件路径。<br>
     *
     * @return
     */
    public static String getPatchFilePath(Context context) {
        // Builds the same path as getPatchFile, so the two must be changed together to keep a
        // single patch location.
        StringBuilder builder = new StringBuilder();
        if (useExternalStorage)
            builder.append(Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "patch_dex.jar");
        else
            builder.append(context.getCacheDir().getAbsolutePath()
                    + File.separator
                    + "patch_dex.jar");
        return builder.toString();
    }

    public static File getPatchFile(Context context) {
        if (useExternalStorage)
            return new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "patch_dex.jar");
        else
            return new File(context.getCacheDir().getAbsolutePath()
                    + File.separator
                    + "patch_dex.jar");
    }

    /**
     * <br>
     * 描述：将网络返回的补丁文件保存到本地，并记录补丁版本
     *
     * @param response 网络返回字节流
     * @param version  补丁版本
     * @return true 保存成功 false 保存失败
     */
    public static boolean savePatchFromResponse(Context context, ResponseBody response,
                                                int version) {
        // The outer catch receives IOException thrown while closing the streams in finally, and
        // the method then returns false.
        try {
            // The old patch is removed before streaming, so a failed download does not leave the
            // previous version in place.
            if (patchFileExists(context)) {
                deletePatchFile(context);
            }
            File patchFile = getPatchFile(context);
            // Copies in 4096-byte chunks. read returns -1 at end of stream, and only len bytes of
            // each read are written. For example, if each read fills the buffer, a 10000-byte body
            // is written as 4096, 4096 and 1808.
            byte[] buff = new byte[4096];
            int len = 0;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = response.byteStream();
                fos = new FileOutputStream(patchFile);
                while ((len = is.read(buff)) != -1) {
                    fos.write(buff, 0, len);
                }
                fos.flush();
                // 保存补丁版本，和SDK版本
                PrefsUtils.putInt(context, PATCH_DEX_VERSION_KEY, version);
                // The SDK version saved is this fixed text, not anything read from the response.
                PrefsUtils.putString(context, PATCH_SDK_VERSION_KEY, "2.3");
                Logger.logInfo("=====  已经保存 补丁文件 patch_dex.jar 文件到本地 ！  =====");
                return true;
            } catch (IOException e) {
                // The finally block still closes both streams; a partly written patch file stays
                // on disk.
                return false;
            } finally {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            }
        } catch (IOException e1) {
            //
        }
        return false;
    }

    /**
     * <br>
     * 描述：删除补丁文件
     */
    public static void deletePatchFile(Context context) {
        // With no patch file, both the delete and the log call are skipped.
        if (patchFileExists(context))
            try {
                getPatchFile(context).delete();
                Logger.logInfo("删除了旧补丁文件");
            } catch (Exception e) {
                // 删除补丁文件失败
            }
    }

    /**
     * <br>
     * 描述：判断补丁文件是否存在
     */
    public static boolean patchFileExists(Context context) {
        // Resolves through getPatchFile, so it follows the useExternalStorage setting.
        return getPatchFile(context).exists();
    }

}
