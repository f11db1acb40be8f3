package com.caldario.libs.media;

import android.annotation.SuppressLint;
import android.os.Handler;

@SuppressLint("NewApi")
public class RecordSession {
	String filePath;
	int sampleRate;
	boolean recording;
	boolean paused;
	/** Set by stop(), so a stop that comes before the thread has begun still ends it. */
	volatile boolean stopRequested;

	Object pauseLock = new Object();
	Handler handler;

	/**
	 * Records from the microphone to an MP3 file at filePath; handler gets 0 on start, 9 with the
	 * level ("db", "value"; obj the value) while recording, 1 at the end, 2 to 8 on failures.
	 */
	public RecordSession(String filePath, int sampleRate, Handler handler) {
		this.filePath = filePath;
		this.sampleRate = sampleRate;
		this.handler = handler;
	}

	public boolean isRecording() {
		return recording;
	}

	/** Ends the recording after the current read; the thread then sends 1. */
	public void stop() {
		stopRequested = true;
		recording = false;
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	/**
	 * Each call starts a new RecordThread unless recording is set. The thread sets that flag
	 * itself.
	 */
	public void start2() {
		if (!recording) {
			stopRequested = false;
			new RecordThread(this).start();
		}
	}
}
