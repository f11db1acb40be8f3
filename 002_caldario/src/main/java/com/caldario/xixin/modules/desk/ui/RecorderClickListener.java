/*
 * Click handler for the two video source buttons: one starts video capture, the other starts
 * picking an existing video.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class RecorderClickListener extends RepeatSafeClickListener {
    final AddVideoActivity activity;
    RecorderClickListener(AddVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void avertRepeatOnClick(View v) {
        int idx = v.getId();
        if (idx == R.id.btn_online_recorder) {
            activity.startVideoCapture();
        } else if (idx == R.id.btn_native_upload) {
            activity.startPickVideo();
        }
        // The cancel step runs after either choice and also for any other view id.
        activity.onClickCancel(v);
    }
}
