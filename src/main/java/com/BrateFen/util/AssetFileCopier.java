/*
 * Copies one file from the app's assets to a filesystem path, streaming it through a 1 KB buffer.
 * try-with-resources closes both streams whether the copy succeeds or fails. An existing
 * destination is overwritten, and a missing asset or an unopenable destination surfaces as an
 * IOException to the caller.
 */
package com.BrateFen.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件名称: AssetFileCopier
 * 描述: assets 文件拷贝
 */
public class AssetFileCopier {

    public static void copyAsset(Context context, String filename, String dstpath) throws IOException {
        File f = new File(dstpath);
        try (InputStream is = context.getAssets().open(filename);
             FileOutputStream os = new FileOutputStream(f)) {
            int read;
            byte[] buffer = new byte[1024];
            // read returns -1 only at end of stream; writing just the read count keeps a short
            // last chunk, such as 300 bytes, from adding stale buffer contents.
            while ( (read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        }
    }
}
