/*
 * Counts finished downloads for an AudioDownloader and tells its listener once every pending file
 * is done. Completion and an already-downloaded file both advance the shared currentIndex. An
 * error only reports its code and does not advance the count. When the downloader has no listener,
 * nothing is counted.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.libs.utils.FileUtils;

class DownloadCallback extends DownloadListener {
    final AudioDownloader task;

    DownloadCallback(AudioDownloader task) {
        this.task = task;
    }

    @Override
    public void onProgress(long count, long total, Object obj) {

    }

    @Override
    public void onError(int error, DownloadInfo info) {
        // The URL is logged twice, through FileUtils.logError and the debug logger, before the
        // error code goes to the listener with a null payload.
        String url = info.getUrl().toString();
        FileUtils.logError(url);
        Logger.debug("debug", "------error:" + url + "     errorType:" + error);
        if (task.listener != null) {
            task.listener.onEvent(error, null);
        }
    }

    @Override
    public void onComplete(DownloadInfo info) {
        if (task.listener != null) {
            // This counts only when a listener exists. With 3 pending files, the third completion
            // raises currentIndex to 3, which is at least 3, so onDefault fires with that file's
            // info.
            task.currentIndex++;
            if (task.currentIndex >= task.pendingFiles.size()) {
                task.listener.onDefault(info);
            }
        }
        Logger.info("download", "下载已完成" + task.currentIndex + "个");
    }

    @Override
    public void onAlreadyDownloaded(DownloadInfo info) {
        // A file found already on disk counts exactly like a completed download.
        if (task.listener != null) {
            task.currentIndex++;
            if (task.currentIndex >= task.pendingFiles.size()) {
                task.listener.onDefault(info);
            }
        }
        Logger.info("download", "已下载过：" + task.currentIndex);
    }
}
