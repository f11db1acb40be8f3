package com.caldario.xixin.ui;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.media.libs.media.listener.MediaEventListener;
import com.caldario.tp.mobile.R;

/**
 * Player events shown on the screen: the length once prepared, the position while playing, the
 * stopped state at the end, and a decode error.
 */
final class VideoPlayProgressListener implements MediaEventListener {
    final VideoPlayActivity activity;

    VideoPlayProgressListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(final int durationMs) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressSeekBar.setMax(durationMs);
                activity.totalTimeText.setText(activity.formatTime(durationMs / 1000));
                activity.playPauseButton.setEnabled(true);
            }
        });
    }

    @Override
    public void onProgress(final int positionMs, int durationMs) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressSeekBar.setProgress(positionMs);
                activity.playerTimeText.setText(activity.formatTime(positionMs / 1000));
            }
        });
    }

    @Override
    public void onCompletion() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.stopPlayback();
            }
        });
    }

    @Override
    public void onError(int what) {
        activity.decodeError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.playPauseButton.setEnabled(true);
                ToastUtil.makeText(activity, R.string.vidoe_decode_error, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }
}
