/*
 * Starts recording on a long press of the button, setting the recording flag first so
 * SayTouchListener begins tracking the gesture.
 */
package com.caldario.zuoyelib.utils;

import android.util.Log;
import android.view.View;

class SayLongClickListener implements View.OnLongClickListener {

    final DictationRecordController controller;

    SayLongClickListener(DictationRecordController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLongClick(View v) {
        Log.v("mBtnSay", "长按了!");
        controller.recording=true;
        controller.startRecording();
        return false;
    }
}
