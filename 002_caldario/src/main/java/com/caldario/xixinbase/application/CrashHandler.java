/*
 * Replaces the process-wide uncaught-exception handler with this singleton once init has run. On a
 * crash, handleException shows an error toast, gathers the package version and Build fields into
 * the shared crashProperties, adds the stack trace, and appends it all to a per-day file under the
 * log path. Since handleException returns true in every case, the earlier default handler saved by
 * init is not called. Instead the crashing thread sleeps three seconds, and then the app closes
 * its activities and kills its process.
 */
package com.caldario.xixinbase.application;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Time;
import android.util.Log;

import com.caldario.libs.utils.DateUtils;
import com.caldario.libs.utils.FileUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.ResourceUtils;
import com.caldario.libs.widget.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Properties;

public class CrashHandler
  implements Thread.UncaughtExceptionHandler
{
  public static final boolean DEBUG = Logger.isDebug();
  public static final String LINE_SEPARATOR = System.getProperty("line.separator");
  private static CrashHandler instance;
  private XiXinApplication application;
  private Thread.UncaughtExceptionHandler defaultHandler;
  /**
   * Shared across crashes, so keys written by an earlier report stay until the same names
   * overwrite them.
   */
  private Properties crashProperties = new Properties();

  private CrashHandler()
  {
  }

  public static CrashHandler getInstance()
  {
    if (instance == null)
      instance = new CrashHandler();
    return instance;
  }

  public void init(XiXinApplication application)
  {
    this.application = application;
    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable)
  {
    if (!handleException(throwable) && this.defaultHandler != null)
    {
      this.defaultHandler.uncaughtException(thread, throwable);
    }
    else
    {
      try
      {
        // The pause gives the long toast time to show before exitApp kills the process.
        Thread.sleep(3000L);
      }
      catch (InterruptedException e)
      {
        Log.e("crash", "Error : ", e);
      }
      this.application.exitApp(true);
    }
  }

  private boolean handleException(Throwable throwable)
  {
    if (throwable == null)
    {
      Log.w("crash", "handleException --- ex==null");
      // A null throwable counts as handled, so the app still exits.
      return true;
    }
    ToastUtil.makeText(this.application, ResourceUtils.getStringId("app_error_tips"), android.widget.Toast.LENGTH_LONG).show();
    throwable.printStackTrace();
    collectDeviceInfo(this.application);
    saveCrashReport(throwable);
    return true;
  }

  private String saveCrashReport(Throwable throwable)
  {
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    throwable.printStackTrace(printWriter);

    // Each cause is printed again on its own after the top-level trace.
    for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause())
      cause.printStackTrace(printWriter);

    String stackTrace = stringWriter.toString();
    printWriter.close();
    this.crashProperties.put("STACK_TRACE", stackTrace);
    Time time;
    File directory;
    FileOutputStream out;

    try {
        String fileName = null;
        time = new Time("GMT+8");

        time.setToNow();
        // Time.month counts from 0, hence the +1. A crash on the second day of March names the
        // file crash-<year>-3-2.cr, using the GMT+8 zone set above.
        fileName = "crash-" + time.year + "-" + (time.month + 1) + "-" + time.monthDay + ".cr";
        directory = new File(FileUtils.getLogPath() + "/log");
        if (!directory.exists())
            directory.mkdirs();
        if (directory.exists())
        {
            // Opened in append mode, so every crash on the same day adds another block to one
            // file, each headed by the formatted current time.
            out = new FileOutputStream(new File(directory, fileName), true);
            this.crashProperties.store(out, "-----------------" + DateUtils.formatDate(System.currentTimeMillis()) + "------------------");
            out.flush();
            out.close();
        }
        // The name is returned even when the directory could not be made and nothing was written.
        return fileName;
    }
    catch (Exception exception) {
        Log.e("crash", "an error occured while writing report file...", exception);
        return null;
    }
  }

  public void collectDeviceInfo(XiXinApplication application)
  {
      PackageManager pm;
      PackageInfo pi;
      Field[] fields;

      try {
          pm = application.getPackageManager();
          pi = pm.getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
          if (pi != null)
          {
              crashProperties.put("versionName", (pi.versionName == null) ? "not set" : pi.versionName);
              // Stored as a String because Properties.store throws on non-String values.
              crashProperties.put("versionCode", "" + pi.versionCode);
          }
      } catch (PackageManager.NameNotFoundException e){
          Log.e("crash", "Error while collect package info", e);
      }

      fields = Build.class.getDeclaredFields();

      for (Field local : fields)
      {
          try
          {
              local.setAccessible(true);
              // Reads each static Build field with get(null). A field that fails is logged and
              // skipped, and the rest are still collected.
              this.crashProperties.put(local.getName(), "" + local.get(null));

              if (DEBUG){
                  Log.d("crash", local.getName() + " : " + local.get(null));
              }
          } catch (Exception e){
              Log.e("crash", "Error while collect crash info", e);
          }
      }
  }
}
