/*
 * Runs on the Timer thread 5 seconds after an interactive check starts, and ends the check if
 * nothing has handled it yet.
 */
package com.caldario.zuoyelib.utils;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.request.RequestManager;

import java.util.TimerTask;

class UpdateTimeoutTask extends TimerTask {
    final ApkUpdateChecker checker;

    UpdateTimeoutTask(ApkUpdateChecker checker) {
        super();
        this.checker = checker;
    }

    @Override
    public void run() {
        boolean handle;
        synchronized (ApkUpdateChecker.lock) {
            // Claims the check only if it is still pending; the flag is set inside the lock, while
            // cancelling and the callbacks happen outside it.
            handle = checker.request != null && !ApkUpdateChecker.updateHandled;
            if (handle) {
                ApkUpdateChecker.updateHandled = true;
            }
        }
        if (handle) {
            RequestManager.getInstance().cancel(checker);
            checker.request = null;
            if (checker.callback != null) {
                // Reports completion before result -1, the same code a failed reply gives.
                checker.callback.onComplete();
                checker.callback.onResult(Integer.valueOf(-1));
            }
            Logger.debug("debug", "更新取消");
        }
    }
}
