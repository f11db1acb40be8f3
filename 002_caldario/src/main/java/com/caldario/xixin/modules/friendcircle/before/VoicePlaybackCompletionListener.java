/*
 * Stops the playing animation on the stored voice image view when a MediaPlayer reports
 * completion, by calling ShuoShuoAdapter.setPlayingAnimation with false.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.caldario.xixin.modules.friendcircle.before.holder.ShuoShuoAdapter;

class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    ImageView voiceImageView;
    ShuoShuoCommentActivity activity;

    VoicePlaybackCompletionListener(ShuoShuoCommentActivity activity, ImageView voiceImageView) {
        this.activity = activity;
this.voiceImageView = voiceImageView;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        ShuoShuoAdapter.setPlayingAnimation(this.voiceImageView, false);
    }
}
