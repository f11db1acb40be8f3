/*
 * Writes a throwable's stack traces, headed by a caller's note, to a per-day file under the log
 * path. Each call appends one Properties block, stamped with the current time, to that day's file.
 */
package com.caldario.xixinbase.util;

import android.text.format.Time;
import android.util.Log;

import com.caldario.libs.utils.DateUtils;
import com.caldario.libs.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

public class CrashReporter
{
    /**
     * Holds the single key EXEPTION, which is overwritten on each call, so each stored block
     * carries only the latest report.
     */
    private static Properties reportProps = new Properties();

    /***
     * 保存异常日志
     */
    public static void saveCrashReport(Throwable ex, String information)
    {

        StringWriter stackTrace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTrace);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each cause in the chain is printed again as a full trace of its own, after the main
        // trace.
        while (cause != null)
        {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        String result = information + "\n" + stackTrace.toString();
        printWriter.close();
        reportProps.put("EXEPTION", result);
        try
        {
            // The date comes from the GMT+8 zone. Time.month counts from 0, hence +1, and the
            // parts have no zero padding.
            Time tt = new Time("GMT+8");
            tt.setToNow(); // 取得系统时间。
            int year = tt.year;
            int month = tt.month + 1;
            int day = tt.monthDay;
            String fileName = "exception" + "-" + year + "-" + month + "-" + day;
            File path = new File(FileUtils.getLogPath() + "/log");

            if (!path.exists())
            {
                path.mkdirs();
            }

            if (path.exists())
            {

                // Append mode, so every report on the same day accumulates in one file.
                FileOutputStream trace = new FileOutputStream(new File(path, fileName), true);
                reportProps.store(trace, "-----------------" + DateUtils.formatDate(System.currentTimeMillis())
                        + "------------------");
                trace.flush();
                trace.close();
            }
        }
        catch (Exception e)
        {
            // A write failure is only logged, and the caller never sees it.
            Log.e("exception", "an error occured while writing report file...", e);
        }
    }
}
