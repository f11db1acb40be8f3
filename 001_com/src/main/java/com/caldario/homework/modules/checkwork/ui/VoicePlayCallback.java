/*
 * Listens to the audio player for the work detail screen and handles only the end of playback and
 * failure. Both stop and onError call stopVoicePlayback, and onError also shows a "播放失败" toast.
 * The ready, progress, buffering and start notifications are ignored.
 */
package com.caldario.homework.modules.checkwork.ui;

import com.caldario.libs.audio.player.AudioPromptListener;

class VoicePlayCallback implements AudioPromptListener {
    final WorkDetailActivity activity;

    VoicePlayCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadPlayer(long current, Object data) {
    }

    @Override
    public void onPlaying(long position, long duration) {
    }

    @Override
    public void stop(Object data) {
        activity.stopVoicePlayback();
    }

    @Override
    public void onBuffer(Object data, long position, long duration) {
    }

    @Override
    public void onError(int flag, Object data) {
        activity.stopVoicePlayback();
        activity.showToastError("播放失败");
    }

    @Override
    public void onPlayStart(Object id) {
    }
}
