package com.caldario.libs.audio.recorder;

import android.os.Handler;

import com.caldario.libs.media.RecordSession;

import java.io.File;

/**
 * Records a voice from the microphone to an MP3 file (RecordSession's recording thread); the
 * handler hears 0 on start, 9 with the level while recording and 1 when the file is complete.
 */
public class AudioRecorder extends RecordSession {
	private final String path;

	public AudioRecorder(String path, int sampleRate, Handler handler) {
		super(path, sampleRate, handler);
		this.path = path;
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

	/** Ends the recording and deletes its file. */
	public void cancel() {
		stop();
		new File(path).delete();
	}
}
