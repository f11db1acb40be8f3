/*
 * Delete-button callback of a voice view that resets the submit screen's recorded voice through
 * resetVoice.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.widget.voiceview.DelBtnCallbackListener;

class VoiceViewCallback implements DelBtnCallbackListener {
    VoiceViewCallback(final SubmitWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        activity.resetVoice();
    }

    final SubmitWorkActivity activity;
}
