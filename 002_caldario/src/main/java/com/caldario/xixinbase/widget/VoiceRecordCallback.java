/*
 * Recording callback: a start notice, then an end with canceled flag, seconds and milliseconds.
 */
package com.caldario.xixinbase.widget;

public interface VoiceRecordCallback
{
    void onRecordStart();

    void onRecordEnd( boolean canceled , int second , int miliseconds );
}
