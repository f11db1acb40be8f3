/*
 * Prepares and starts one file download. A record with no URL is ignored. A missing save path is
 * derived from the URL, and finishedTasks keeps the same record from being started twice. The
 * status then decides whether an old file is deleted first or the download is started at all.
 */
package com.caldario.xixinbase.util;

import android.text.TextUtils;

import com.caldario.libs.utils.StringHashUtil;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;

import java.io.File;

class PrepareDownLoadFileTask implements Runnable {
    final DownLoadFile owner;
    final DownLoadDetailInfo info;

    PrepareDownLoadFileTask(DownLoadFile owner, DownLoadDetailInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            return;
        }

        // The derived path is saveDir + hash(url) + "." + prefix, so a prefix "apk" gives saveDir
        // + hash + ".apk".
        if (TextUtils.isEmpty(info.getSavePath())){
            String savePath = DownLoadFile.saveDir + StringHashUtil.hash(info.getUrl()) + "."
                    + info.getPrefix();
            info.setSavePath(savePath);
        }

        // A record equal to one already in finishedTasks is skipped; callbacks and other tasks
        // remove it when the download ends or is cancelled.
        if (!owner.finishedTasks.contains(info)) {
            owner.finishedTasks.add(info);

            File file = new File(info.getSavePath());
            // Missing parent directories are created before any download writes there.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            // Statuses 1 and 6 delete any existing file and start over. Status 3 starts without
            // deleting. Any other status stays in finishedTasks and no download is started.
            if (info.getStatus() == 1 || info.getStatus() == 6){
                if (file.exists()) {
                    file.delete();
                }
                owner.startDownload(info);
            }else if (info.getStatus() == 3) {
                owner.startDownload(info);
            }

        }
    }
}
