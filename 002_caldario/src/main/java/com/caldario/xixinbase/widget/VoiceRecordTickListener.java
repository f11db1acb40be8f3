/*
 * Chronometer tick handler for VoiceRecordPopup. Each tick increments elapsedSeconds, and once the
 * count reaches maxDuration it asks the recorder to stop. With the default of 60, the 60th tick
 * stops it.
 */
package com.caldario.xixinbase.widget;

import android.widget.Chronometer;

import com.caldario.libs.utils.Logger;

class VoiceRecordTickListener implements Chronometer.OnChronometerTickListener
{
    final VoiceRecordPopup popup;

    VoiceRecordTickListener( VoiceRecordPopup popup )
    {
        this.popup = popup;
    }

    @Override
    public void onChronometerTick( Chronometer chronometer )
    {
        popup.elapsedSeconds++;

        // The check uses >=, so the stop is requested again on any tick that comes after the
        // limit.
        if ( popup.elapsedSeconds >= popup.maxDuration )
            popup.recorder.stopRecording();

        Logger.e( "time" , chronometer.getText().toString() );
    }
}
