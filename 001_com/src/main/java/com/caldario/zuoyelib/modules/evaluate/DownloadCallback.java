package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.libs.utils.TrustAllManager;

/**
 * Counts finished files for an AudioDownloader and tells its listener once every pending file is
 * done.
 */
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
        String url = info.getUrl().toString();
        TrustAllManager.logError(url);
        AsyncHttpRequest.debug("debug", "------error:" + url + "     errorType:" + error);
        if (task.listener != null) {
            // An error does not advance currentIndex, so a failed file keeps onAllDownloaded from
            // firing.
            task.listener.onError(error, null);
        }
    }

    @Override
    public void onDownloaded(DownloadInfo info) {
        if (task.listener != null) {
            // Counting happens only while a listener is set; with none, currentIndex stays where
            // it is.
            task.currentIndex++;
            if (task.currentIndex >= task.pendingFiles.size()) {
                task.listener.onAllDownloaded(info);
            }
        }
        AsyncHttpRequest.info("download", "下载已完成" + task.currentIndex + "个");
    }

    @Override
    public void onAlreadyDownloaded(DownloadInfo info) {
        if (task.listener != null) {
            // Files found on disk count the same as fresh downloads toward pendingFiles.size().
            task.currentIndex++;
            if (task.currentIndex >= task.pendingFiles.size()) {
                task.listener.onAllDownloaded(info);
            }
        }
        AsyncHttpRequest.info("download", "已下载过：" + task.currentIndex);
    }
}
