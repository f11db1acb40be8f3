package com.caldario.xixin.ui;

import android.view.View;

/**
 * Runs when the volume bar has slid out: hides it and shows the play/pause button again.
 */
final class VideoPlayShowControlsRunnable implements Runnable {
    final VideoPlayActivity activity;

    VideoPlayShowControlsRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.volumeSeekBar.setVisibility(View.GONE);
        activity.playPauseButton.setVisibility(View.VISIBLE);
    }
}
