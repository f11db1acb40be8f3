/*
 * Clicking the header's voice control plays the post's original audio by passing getOrigint() and
 * the header holder's progress bar, animation view and failed view to handleAudioClick.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;

class ShuoShuoCommentClickListener implements View.OnClickListener {
    ShuoShuoCommentActivity activity;

    ShuoShuoCommentClickListener(ShuoShuoCommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.handleAudioClick(this.activity.shuoShuo.getOrigint(), this.activity.headerHolder.origVoiceProgressBar,
                this.activity.headerHolder.origVoiceAnimView, this.activity.headerHolder.origVoiceFailedView);
    }
}
