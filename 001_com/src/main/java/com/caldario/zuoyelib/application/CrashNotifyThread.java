package com.caldario.zuoyelib.application;

import android.os.Looper;

import com.caldario.libs.utils.ListTypeToken;
import com.caldario.libs.widget.CustomToast;

/**
 * The crash may happen on any thread; this thread prepares its own Looper so the toast can show,
 * and loop() keeps it alive until the process is killed.
 */
class CrashNotifyThread extends Thread {

    final CrashHandler handler;

    CrashNotifyThread(CrashHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        CustomToast toast = CustomToast.createErrorToast(handler.application, ListTypeToken.getString("app_error_tips"));
        toast.show();
        Looper.loop();
    }
}
