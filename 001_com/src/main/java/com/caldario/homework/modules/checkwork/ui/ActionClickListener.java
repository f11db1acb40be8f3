/*
 * Routes clicks on the work detail screen to its WorkDetailActivity: the voice view toggles
 * playback, the filter view opens the popup menu, and the bottom button either queues a reminder
 * or opens the remark screen. The bottom button's action is picked by comparing its current label
 * with the remind-student string, so the label set by FilterCheckedListener decides which branch
 * runs.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.text.TextUtils;
import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.checkwork.launcher.CheckWorkLauncher;
import com.caldario.zuoyelib.modules.checkwork.quickwork.QuickWorkManager;

import java.util.ArrayList;

class ActionClickListener implements View.OnClickListener {
    final WorkDetailActivity activity;

    ActionClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Running playback is stopped first. If the tapped view is the one already playing, the
        // click only stops it, so a second tap acts as a toggle; otherwise playback restarts on
        // this view.
        if (id == R.id.play_voice_view) {
            if (activity.requestManager.isPlaying()) {
                activity.requestManager.stop();
                if (activity.voiceView.equals(activity.currVoiceView)) {
                    return;
                }
            }
            // Nothing plays when voiceUrl is null or empty, though any earlier playback was still
            // stopped above.
            if (!TextUtils.isEmpty(activity.voiceUrl)) {
                activity.currVoiceView = activity.voiceView;
                activity.voiceView.setAnimating(true);
                activity.requestManager.play(activity.voiceUrl);
            }
        } else if (id == R.id.work_detail_filter) {
            activity.showPopupMenu(v);
        } else if (id == R.id.detail_bottom_btn) {
            // The match is on displayed text, so this string must stay the same as the label
            // FilterCheckedListener sets for the not-submitted tab.
            if (activity.bottomButtonText.getText().equals(activity.getString(
                    R.string.remind_student))) {
                QuickWorkManager.getInstance().enqueueRemain(activity.workInfo.getWorkId(),
                        activity.contentId);
                activity.showToastSuccess("发送提醒成功！");
            } else {
                // Quick works pass the record id and a copy of quickDetails. Ordinary works pass
                // contentId and a copy of childDetails. Both are copied into a new ArrayList
                // before launching.
                if (activity.quickWork) {
                    ArrayList details = new ArrayList(activity.quickDetails);
                    CheckWorkLauncher.startRemarkWithRecord(R.string.back, 1, activity, true,
                            activity.workInfo.getWorkId(), activity.workInfo.getRecordId(),
                            activity.workInfo.getWorkType(), details);
                } else {
                    ArrayList details = new ArrayList(activity.childDetails);
                    CheckWorkLauncher.startRemarkWithContent(R.string.back, 1, activity,
                            activity.workInfo.getWorkId(), activity.contentId,
                            activity.workInfo.getWorkType(), details);
                }
            }
        }
    }
}
