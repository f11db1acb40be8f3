package com.caldario.xixin.ui;

import com.caldario.msgcloud.task.CloudTaskCallback;

/**
 * Progress of a chat-server video download; the favorite button comes back when it ends, then
 * the video plays or the retry hint shows.
 */
final class VideoPlayMsgCloudCallback extends CloudTaskCallback {
    final VideoPlayActivity activity;
    final String savePath;

    VideoPlayMsgCloudCallback(VideoPlayActivity activity, String savePath) {
        this.activity = activity;
        this.savePath = savePath;
    }

    @Override
    public void progress(final long current, final long total, Object result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (total > 0) {
                    activity.downloadProgressText.setText(current * 100 / total + "%");
                }
            }
        });
    }

    @Override
    public void success(Object result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.collectButton.setEnabled(true);
                activity.onDownloadFinished(savePath);
            }
        });
    }

    @Override
    public void error(int reasonCode, Object result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.collectButton.setEnabled(true);
                activity.showDownloadFailed();
            }
        });
    }
}
