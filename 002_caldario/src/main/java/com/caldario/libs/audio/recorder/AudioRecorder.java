package com.caldario.libs.audio.recorder;

import android.os.Handler;

import com.caldario.libs.media.RecordSession;

/**
 * Records a voice from the microphone to an MP3 file (RecordSession's recording thread); the
 * handler hears 0 on start, 9 with the level while recording and 1 when the file is complete.
 */
public class AudioRecorder extends RecordSession {
	public AudioRecorder(String path, int sampleRate, Handler handler) {
		super(path, sampleRate, handler);
	}

	public void start() {
		start2();
	}

	public void startRecording() {
		start();
	}

	public void stopRecording() {
		stop();
	}

	/** Ends the recording (finger lifted or time up); the file is finished as by stopRecording(). */
	public void cancel() {
		stop();
	}
}
