package com.caldario.xixin.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * The progress bar only shows the playback position: touches on it are consumed.
 */
final class VideoPlayTouchListener implements View.OnTouchListener {
    final VideoPlayActivity activity;

    VideoPlayTouchListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
