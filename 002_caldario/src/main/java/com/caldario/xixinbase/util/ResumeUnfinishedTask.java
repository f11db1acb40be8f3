/*
 * Calls stopTask on every visible task whose status is not 4 and leaves status 4 tasks untouched.
 */
package com.caldario.xixinbase.util;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;

class ResumeUnfinishedTask implements Runnable {
    final DownLoad downLoad;

    ResumeUnfinishedTask(DownLoad downLoad) {
        this.downLoad = downLoad;
    }

    @Override
    public void run() {
        for (DownLoadDetailInfo domain : downLoad.visibleTasks) {
            if (domain.getStatus() != 4) {
                downLoad.stopTask(domain);
            }
        }
    }
}
