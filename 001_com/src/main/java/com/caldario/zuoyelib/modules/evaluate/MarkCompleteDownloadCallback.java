/*
 * Finishes BaseSpeechController.downloadFile's once-per-URL download: the saved file is renamed to
 * the marker file whose existence makes later calls skip that URL. Progress, start and error
 * events are ignored, so a failed download leaves no marker and a later call tries again.
 */
package com.caldario.zuoyelib.modules.evaluate;

import java.io.File;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;

class MarkCompleteDownloadCallback extends DownloadListener {
    final BaseSpeechController controller;
    final File file;

    MarkCompleteDownloadCallback(BaseSpeechController controller, File file) {
        this.controller = controller;
        this.file = file;
    }

    @Override
    public void onProgress(long finishedKb, long totalKb, Object tag) {

    }

    /** 下载完成后将文件重命名为完成标记文件 */
    @Override
    public void onComplete(DownloadInfo info) {
        String path = info.getSavePath().toString();
        new File(path).renameTo(this.file);
        Logger.log("debug", "url:" + this.file.getAbsolutePath());
    }

    @Override
    public void onError(int errorCode, DownloadInfo info) {
    }

    public void onStart(DownloadInfo info) {

    }
}
