/*
 * Toggles voice playback for a row. A click while audio is playing stops it, and if this row's
 * view is the current voice view, the stop is the whole action. Otherwise it plays the URL in the
 * clicked view's tag, starts the view's animation and records it as the activity's current voice
 * view.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.view.View;

class QuickWorkVoiceListener implements View.OnClickListener {
    final QuickWorkAdapter adapter;
    final QuickWorkViewHolder vh;

    QuickWorkVoiceListener(QuickWorkAdapter quickWorkAdapter, QuickWorkViewHolder quickWorkViewHolder) {
        this.adapter = quickWorkAdapter;
        this.vh = quickWorkViewHolder;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.activity.getRequestManager().isPlaying()) {
            this.adapter.activity.getRequestManager().stop();
            if (this.vh.voiceView.equals(this.adapter.activity.getCurrVoiceView())) {
                return;
            }
        }
        Object tag = v.getTag();
        // A view with no tag still stops any playback but starts nothing new.
        if (null != tag) {
            this.adapter.activity.getRequestManager().play(tag.toString());
            this.vh.voiceView.setAnimating(true);
            this.adapter.activity.setCurrVoiceView(this.vh.voiceView);
        }
    }
}
