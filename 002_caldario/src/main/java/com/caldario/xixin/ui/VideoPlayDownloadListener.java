package com.caldario.xixin.ui;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;

/**
 * Progress of an http video download; when it completes the video plays, when it fails the
 * retry hint shows.
 */
final class VideoPlayDownloadListener extends DownloadListener {
    final VideoPlayActivity activity;
    final String savePath;

    VideoPlayDownloadListener(VideoPlayActivity activity, String savePath) {
        this.activity = activity;
        this.savePath = savePath;
    }

    @Override
    public void onProgress(final long finishedKb, final long totalKb, Object tag) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (totalKb > 0) {
                    activity.downloadProgressText.setText(finishedKb * 100 / totalKb + "%");
                }
            }
        });
    }

    @Override
    public void onComplete(DownloadInfo info) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onDownloadFinished(savePath);
            }
        });
    }

    @Override
    public void onAlreadyDownloaded(DownloadInfo info) {
        onComplete(info);
    }

    @Override
    public void onError(int errorCode, DownloadInfo info) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showDownloadFailed();
            }
        });
    }
}
