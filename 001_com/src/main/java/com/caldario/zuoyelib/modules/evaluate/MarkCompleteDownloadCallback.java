package com.caldario.zuoyelib.modules.evaluate;

import java.io.File;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;

/**
 * Acts only on completion. Since errors leave no marker file, downloadFile will request the same
 * URL again.
 */
class MarkCompleteDownloadCallback extends DownloadListener {
    final BaseSpeechController controller;
    final File file;

    MarkCompleteDownloadCallback(BaseSpeechController paramBaseSpeechController, File paramFile) {
        this.controller = paramBaseSpeechController;
        this.file = paramFile;
    }

    @Override
    public void onProgress(long paramLong1, long paramLong2, Object paramObject) {

    }

    /** 下载完成后将文件重命名为完成标记文件 */
    @Override
    public void onComplete(DownloadInfo paramDownloadInfo) {
        String path = paramDownloadInfo.getSavePath().toString();
        // The renamed file is the marker downloadFile checks before downloading again.
        new File(path).renameTo(this.file);
        Logger.log("debug", "url:" + this.file.getAbsolutePath());
    }

    @Override
    public void onError(int paramInt, DownloadInfo paramDownloadInfo) {
    }

    public void onStart(DownloadInfo paramDownloadInfo) {

    }
}
