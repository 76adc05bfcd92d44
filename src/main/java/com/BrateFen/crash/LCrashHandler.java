/*
 * Installs itself as the JVM-wide default uncaught-exception handler. When a crash happens it
 * writes the stack trace to a fixed file on external storage, then starts a thread that runs
 * CrashDialogTask. init must run once, with a context, before any crash can be recorded.
 */
package com.BrateFen.crash;

import android.content.Context;
import android.os.Environment;

import com.BrateFen.util2.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 闪退处理：把未捕获的异常写入 /sdcard/Lgame/crash_log_file_name.log，
 * 下次初始化时由 SdkInitializer 上传，再弹框提示
 */
public class LCrashHandler implements Thread.UncaughtExceptionHandler {

    private static LCrashHandler instance;

    Context context;
    String crashLogPath;

    private LCrashHandler() {
    }

    /**
     * synchronized first-use creation, so only one handler object exists.
     */
    public static synchronized LCrashHandler getInstance() {
        if (instance == null) {
            instance = new LCrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        crashLogPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Lgame/crash_log_file_name.log";
        // The previous default handler is not kept, so this handler alone decides what follows an
        // uncaught exception.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        try {
            File file = new File(crashLogPath);
            file.getParentFile().mkdirs();
            // FileOutputStream truncates the file, so only the latest crash's trace is kept. Any
            // write error is just logged.
            FileOutputStream out = new FileOutputStream(file);
            out.write(writer.toString().getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            Logger.logInfo("闪退日志写入失败 " + e.getMessage());
        }
        // uncaughtException returns right after starting this thread; the dialog task runs on its
        // own.
        new Thread(new CrashDialogTask(this)).start();
    }
}
