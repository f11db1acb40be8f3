/*
 * Counts the seconds of a voice recording on the submit screen and ends the recording once the
 * count reaches maxVoiceSeconds.
 */
package com.caldario.homework.modules.dowork.ui;

import android.widget.Chronometer;

class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    ChronometerTickListener(SubmitWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // A Chronometer ticks about once a second, so this field counts seconds.
        activity.elapsedSeconds++;
        // 录音最大时长
        if (activity.elapsedSeconds >= activity.maxVoiceSeconds) {
            activity.voiceRecorder.finishRecording();
        }
    }

    final SubmitWorkActivity activity;
}
