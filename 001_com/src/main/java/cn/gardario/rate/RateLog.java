/*
 * Writes warn-level log lines tagged USCRateSDK only while OralRater.debug is set.
 */
package cn.gardario.rate;

import android.util.Log;

// 日志输出
public class RateLog {

    public static void log(String content) {
        if (OralRater.debug) {
            Log.w("USCRateSDK", content);
        }
    }

}
