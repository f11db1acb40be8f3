/*
 * Rewinds the MediaPlayer to position 0 whenever playback completes, so a later start plays from
 * the beginning.
 */
package com.caldario.xixinbase.ui;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    PlaybackCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
