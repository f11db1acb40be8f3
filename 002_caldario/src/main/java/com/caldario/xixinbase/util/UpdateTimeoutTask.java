/*
 * A timer task for manual update checks. When it fires, if the request still exists and no earlier
 * timeout has acted, it cancels the request, sends the listener the no-argument call and then -1,
 * and sets updateCancelled under LOCK.
 */
package com.caldario.xixinbase.util;

import com.caldario.libs.utils.Logger;

import java.util.TimerTask;

class UpdateTimeoutTask extends TimerTask
{
    final ApkUpdateChecker checker;

    UpdateTimeoutTask(ApkUpdateChecker checker)
    {
        this.checker = checker;
    }

    @Override
    public void run()
    {
        if (checker.checkTask != null && !ApkUpdateChecker.updateCancelled)
        {
            checker.checkTask.cancel(true);
            checker.checkTask = null;
            if (checker.exitListener != null)
            {
                checker.exitListener.excuteSelfMethod();
                checker.exitListener.excuteSelfMethod(Integer.valueOf(-1));
            }
            synchronized (ApkUpdateChecker.LOCK)
            {
                ApkUpdateChecker.updateCancelled = true;
            }
            Logger.warn("debug", "更新取消");
        }
    }
}
