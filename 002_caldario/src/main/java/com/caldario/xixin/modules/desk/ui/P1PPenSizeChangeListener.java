/*
 * Seek bar listener that applies each pen size change at once. It saves the progress under
 * "penSize", stores it on the activity, and converts it into the palette's stroke and eraser
 * widths.
 */
package com.caldario.xixin.modules.desk.ui;

import android.widget.SeekBar;

import com.caldario.xixinbase.util.FileStorage;

class P1PPenSizeChangeListener implements SeekBar.OnSeekBarChangeListener
{
    private final P1PActivity activity;

    P1PPenSizeChangeListener(P1PActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser)
    {
        // Runs on every change, programmatic ones included, because fromUser is not checked.
        FileStorage.saveInt("penSize", progress);
        activity.penSize = progress;
        // As with brush colour, state 2 stores the size as defaultPenSize and other states as
        // recordPenSize.
        if (activity.videoState == 2)
        {
            activity.defaultPenSize = progress;

        }
        else
        {
            activity.recordPenSize = progress;

        }
        activity.palette.setWidth(activity.sizeToStrokeWidth(progress));
        // The eraser width uses strokeWidthFor, a separate conversion from the pen's
        // sizeToStrokeWidth.
        activity.palette.setEaserWidth(activity.strokeWidthFor(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar){}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Popups close only when the drag ends, so the bar stays on screen while sliding.
        activity.dismissPopups();
    }
}
