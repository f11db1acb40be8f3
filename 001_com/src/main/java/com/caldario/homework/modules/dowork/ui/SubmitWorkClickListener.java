/*
 * Throttled click handler shared by the submit screen's buttons and chosen by view id: cancel
 * finishes, submit submits, and deleting a voice note brings back the voice controls.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class SubmitWorkClickListener extends ThrottledClickListener {

    SubmitWorkClickListener(SubmitWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            activity.finish();
        } else if (v.getId() == R.id.btn_submit) {
            activity.submit();
        } else if (v.getId() == R.id.btn_submit) {
        } else if (v.getId() == R.id.iv_del) {
            // 语音删除
            activity.voiceContainer.setVisibility(View.VISIBLE);
            // Deleting hides the player and shows the record button again, and no recording is
            // touched here.
            activity.voicePlayer.setVisibility(View.GONE);

            activity.voiceButton.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_voice_anim) {
            // 语音播放
        }
    }

    final SubmitWorkActivity activity;
}
