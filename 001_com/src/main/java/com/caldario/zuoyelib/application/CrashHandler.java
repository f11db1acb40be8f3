/*
 * Process-wide crash handler: init saves the previous default handler and installs this singleton
 * in its place. On an uncaught exception it starts a thread that shows an error toast and gathers
 * the app version and Build fields into a shared Properties object. It appends that object, with
 * the stack trace, to a daily report file. It then waits three seconds and has the application
 * finish its activities and kill the process.
 */
package com.caldario.zuoyelib.application;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Time;
import android.util.Log;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.FileUtils;
import com.caldario.libs.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Fixed when the class first loads; later Logger.setDebug calls do not change it.
     */
    public static final boolean DEBUG = Logger.isDebug();

    private static CrashHandler instance;

    /**
     * 获取 CrashHandler 实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /** 系统默认的UncaughtException处理类 */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /** 程序的Application对象 */
    HomeWorkApplication application;

    /** 使用Properties来保存设备的信息和错误堆栈信息 */
    private Properties crashInfo = new Properties();

    /** 保证只有一个 CrashHandler 实例 */
    private CrashHandler() {
    }

    /**
     * 初始化
     * 
     */
    public void init(HomeWorkApplication application) {
        this.application = application;
        // The previous default must be read before this instance replaces it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当 UncaughtException 发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns true on every path, so control reaches the sleep-and-exit
        // branch. The three-second pause gives the toast thread started there time to show before
        // the process is killed.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("crash", "Error : ", e);
            }
            // 退出程序
            application.exitApplication(true);
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存错误报告.
     * 
     * @param ex
     * @return 始终返回true
     */
    private boolean handleException(Throwable ex) {
        // A null throwable counts as handled: no report is written, but the caller still exits the
        // application.
        if (ex == null) {
            Log.w("crash", "handleException --- ex==null");
            return true;
        }

        // The thread starts before the report is written, so the toast can appear while device
        // info and the file are being gathered.
        new CrashNotifyThread(this).start();

        ex.printStackTrace();
        collectDeviceInfo(application);
        saveCrashReport(ex);

        return true;
    }

    /**
     * 保存错误信息到文件中
     * 
     * @param ex
     * @return 返回文件名称,写入失败时返回null
     */
    private String saveCrashReport(Throwable ex) {
        StringWriter stackTrace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTrace);
        ex.printStackTrace(printWriter);
        // Walks the cause chain and prints each cause's trace after the top-level one into the
        // same buffer.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String result = stackTrace.toString();
        printWriter.close();
        // crashInfo is shared across calls, so each key, this one included, overwrites the value
        // left by any earlier crash.
        crashInfo.put("STACK_TRACE", result);

        String fileName = null;
        try {
            Time t = new Time("GMT+8");
            t.setToNow();
            // Time months are zero-based, hence the +1. All crashes on one GMT+8 calendar day
            // share a file, and the stream below opens it in append mode so reports pile up.
            fileName = "crash-" + t.year + "-" + (t.month + 1) + "-" + (t.monthDay) + ".cr";
            File dir = new File(FileUtils.getLogPath() + File.separator + "log");

            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (dir.exists()) {
                FileOutputStream trace = new FileOutputStream(new File(dir, fileName), true);
                // Properties.store writes a comment line with the formatted time, then every
                // key=value pair collected so far.
                crashInfo.store(
                        trace,
                        "-----------------" + DateUtils.formatDate(System.currentTimeMillis())
                                + "------------------");
                trace.flush();
                trace.close();
                return fileName;
            }
            return fileName;
        } catch (Exception e) {
            Log.e("crash", "an error occured while writing report file...", e);
        }

        // Reached only after an exception was caught and logged.
        return null;
    }

    /**
     * 收集程序版本信息和设备信息
     * 
     * @param ctx
     */
    public void collectDeviceInfo(HomeWorkApplication ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is recorded as "not set".
                String versionName = pi.versionName == null ? "not set" : pi.versionName;
                String versionCode = pi.versionCode + "";
                crashInfo.put("versionName", versionName);
                crashInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("crash", "Error while collect package info", e);
        }

        // 使用反射来收集设备信息.在Build类中包含各种设备信息,
        // 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
        Field[] fields = Build.class.getDeclaredFields();
        // Build's fields are static, so get(null) reads them. A field that fails to read is logged
        // and skipped, and the loop goes on.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                crashInfo.put(field.getName(), "" + field.get(null));
                if (DEBUG) {
                    Log.d("crash", field.getName() + " : " + field.get(null));
                }
            } catch (Exception e) {
                Log.e("crash", "Error while collect crash info", e);
            }
        }
    }

}
