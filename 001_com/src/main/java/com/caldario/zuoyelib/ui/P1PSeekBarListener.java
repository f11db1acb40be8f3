/*
 * Links the pen size seek bar to P1PActivity. Each progress change stores penSize and sets the
 * palette widths through setWidth and setEaserWidth; releasing the thumb closes popups.
 */
package com.caldario.zuoyelib.ui;

import android.widget.SeekBar;

/**
 * SeekBar change listener
 */
class P1PSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final P1PActivity activity;

    P1PSeekBarListener(P1PActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code is applied the same way as a user
        // drag.
        activity.penSize = progress;
        activity.palette.setWidth(activity.computeBrushWidth(progress));
        activity.palette.setEaserWidth(activity.computeStrokeWidth(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.dismissPopups();
    }
}
