/*
 * Shows the crash error toast from a new background thread. Looper.prepare gives the thread the
 * message queue a Toast needs, and Looper.loop keeps the thread running so the toast can display.
 */
package com.caldario.zuoyelib.application;

import android.os.Looper;

import com.caldario.libs.utils.ResourceUtils;
import com.caldario.libs.widget.CustomToast;

class CrashNotifyThread extends Thread {

    final CrashHandler handler;

    CrashNotifyThread(CrashHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        android.widget.Toast toast = CustomToast.createErrorToast(handler.application, ResourceUtils.getString("app_error_tips"));
        toast.show();
        Looper.loop();
    }
}
