/*
 * Listens to the shared audio prompt player for DoWorkQuickDetailActivity. On error or stop, it
 * calls stopVoice on the view that is currently playing and clears audioView; all other player
 * events are ignored.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.libs.audio.player.AudioPromptListener;

class PlayCallback implements AudioPromptListener {
    final DoWorkQuickDetailActivity activity;

    PlayCallback(DoWorkQuickDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBuffer(Object bufferId, long alreadyRead, long currentTime) {
    }

    @Override
    public void onError(int id, Object obj) {
        activity.stopVoice(activity.audioView);
        activity.audioView = null;
    }

    @Override
    public void onPlayStart(Object bufferId) {
    }

    @Override
    public void onPlaying(long alreadyRead, long currentTime) {
    }

    @Override
    public void onReadPlayer(long id, Object obj) {
    }

    @Override
    public void stop(Object bufferId) {
        // With audioView cleared, QuickActionClickListener finds no other view to stop on the next
        // voice press.
        activity.stopVoice(activity.audioView);
        activity.audioView = null;
    }
}
