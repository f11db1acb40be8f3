/*
 * Tracks the finger once a long press has started recording. Lifting it cancels through the
 * controller; sliding above the button sets permissionDenied and notifies the listener.
 */
package com.caldario.zuoyelib.utils;

import android.view.MotionEvent;
import android.view.View;

class SayTouchListener implements View.OnTouchListener {

    final DictationRecordController controller;

    SayTouchListener(DictationRecordController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events before the long press, or after the finger lifts, are ignored because recording
        // is false then.
        if (controller.recording) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    controller.recording = false;
                    controller.cancelRecording();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // getY is measured from the button's top, so it falls below minus the measured
                    // height only when the finger is more than one button height above it. For
                    // example, a height of 120 px needs y below -120.
                    if (event.getY() < -controller.button.getMeasuredHeight()) {       //finger slid above the button
                        controller.permissionDenied = true;
                        if (controller.listener != null) {
                            controller.listener.onRecordStart();
                        }
                    } else {     //finger is back over the button
                        controller.permissionDenied = false;
                        if (controller.listener != null) {
                            controller.listener.onRecordCancel();
                        }
                    }
                    break;
            }
        }
        // Returning false lets the view's own touch handling run, and that handling detects the
        // long press that sets recording.
        return false;
    }
}
