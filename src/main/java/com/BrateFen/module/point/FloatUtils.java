/*
 * Static helpers for the floating view: verbose logging through Logger, short toasts, copying an
 * HTTP response body into a file, and decoding a downsampled bitmap from a URL. Both network
 * methods block the calling thread. They report failure by printing the stack trace and returning
 * false or null, and they close their streams in finally blocks.
 */
package com.BrateFen.module.point;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.Toast;

import com.BrateFen.util2.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class FloatUtils {

    public static void log(String message) {
        Logger.logVerbose(message);
    }

    public static void showToast(Context context, String message) {
        // A missing context or an empty message means no toast is shown.
        if (context == null || message.equals("")) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only after every byte has been copied and flushed. Any exception returns false,
     * and bytes already written stay in the target file.
     */
    public static boolean downloadFile(String urlString, File targetFile) {
        URL url;
        InputStream input = null;
        FileOutputStream fos = null;
        try {
            url = new URL(urlString);
            HttpURLConnection conn;
            conn = (HttpURLConnection) url.openConnection();
            input = conn.getInputStream();
                fos = new FileOutputStream(targetFile);
                int len = 0;
                byte[] buffer = new byte[512];
                // read returns -1 at end of stream and may fill less than the 512-byte buffer, so
                // only len bytes are written each pass.
                while ((len = input.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failed close of one does not skip the
            // other.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {

                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }
        return false;
    }

    /**
     * Decodes in two passes over one stream: a bounds-only pass, then a full decode scaled to the
     * size ImageSizer computes for imageView. Returns null on any exception.
     */
    public static Bitmap loadBitmap(final String url, final ImageView imageView) {
        URL httpUrl;
        BufferedInputStream inStream = null;
        Bitmap bitmap = null;
        try {
            httpUrl = new URL(url);
            HttpURLConnection conn;
            conn = (HttpURLConnection) httpUrl.openConnection();
            inStream = new BufferedInputStream(conn.getInputStream());
            // The mark limit covers the whole stream, so reset() after the bounds pass always works.
            inStream.mark(Integer.MAX_VALUE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, no bitmap is built, but outWidth and outHeight are
            // filled in options for the sample-size calculation.
            BitmapFactory.decodeStream(inStream, null, options);
            ImageSizer.ImageSize imageSize = ImageSizer.computeTargetSize(imageView);
            // A sample size of 2 decodes half the width and half the height, so the bitmap holds a
            // quarter of the pixels.
            options.inSampleSize = ImageSizer.calculateInSampleSize(options, imageSize.width, imageSize.height);
            options.inJustDecodeBounds = false;
            inStream.reset();
            bitmap = BitmapFactory.decodeStream(inStream, null, options);
            conn.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {

                }
            }
        }
        return null;
    }
}
