package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.widget.voiceview.VoiceViewListener;

/**
 * Passes the voice view's reset event on to the activity's resetVoice.
 */
class VoiceViewCallback implements VoiceViewListener {
    VoiceViewCallback(final SubmitWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceReset() {
        activity.resetVoice();
    }

    final SubmitWorkActivity activity;
}
