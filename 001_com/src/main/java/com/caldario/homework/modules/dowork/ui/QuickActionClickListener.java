/*
 * Routes throttled clicks on DoWorkQuickDetailActivity. The two voice buttons share
 * activity.audioView: pressing one stops the other if it is playing, plays its own URL through the
 * shared AudioPromptPlayer, starts its view's animation and records that view as audioView.
 * PlayCallback clears audioView on stop or error. The four submit buttons open their matching
 * submit screen for workInfo, each with request code 1003.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class QuickActionClickListener extends ThrottledClickListener {
    final DoWorkQuickDetailActivity activity;

    QuickActionClickListener(DoWorkQuickDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        if (v.getId() == R.id.doWorkQuickVoice) {
            // Only the other voice view is stopped; pressing the same button again calls play
            // again without stopping first.
            if (activity.audioView != null && activity.audioView == activity.myVoiceView) {
                activity.stopVoice(activity.myVoiceView);
            }
            AudioPromptPlayer.getInstance().play(activity.voiceUrl);
            activity.voiceView.setAnimating(true);
            activity.audioView = activity.voiceView;
        } else if (v.getId() == R.id.submitImg) {
            // The image and audio submit buttons differ only in the 1 or 2 passed here.
            WorkNavigator.startSubmitWork(R.string.work_detail, activity, activity.workInfo,
                    1, 1003);
        } else if (v.getId() == R.id.submitAudio) {
            WorkNavigator.startSubmitWork(R.string.work_detail, activity, activity.workInfo,
                    2, 1003);
        } else if (v.getId() == R.id.doWorkQuickVoiceMy) {// 回答语音
            if (activity.audioView != null && activity.audioView == activity.voiceView) {
                activity.stopVoice(activity.voiceView);
            }
            AudioPromptPlayer.getInstance().play(activity.myVoiceUrl);
            activity.myVoiceView.setAnimating(true);
            activity.audioView = activity.myVoiceView;
        } else if (v.getId() == R.id.submitText) {
            WorkNavigator.startSubmitTextWork(R.string.work_detail, activity, activity.workInfo,
                    1003);
        } else if (v.getId() == R.id.submitTuya) {
            WorkNavigator.startSubmitTuya(
                    R.string.work_detail,
                    activity,
                    null,
                    0,
                    false,
                    "",
                    activity.workInfo,
                    1003);
        }
    }
}
