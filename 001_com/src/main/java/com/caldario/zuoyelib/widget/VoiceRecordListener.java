/*
 * Callbacks from VoiceRecordDialog: onClosed when the close icon dismisses it, and
 * onRecordFinished with the path and duration of a completed recording.
 */
package com.caldario.zuoyelib.widget;

public interface VoiceRecordListener
{
	void onClosed();
	void onRecordFinished(String recordPath, int duration);
}
