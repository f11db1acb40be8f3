package com.caldario.libs.media;

import android.annotation.SuppressLint;
import android.os.Handler;

@SuppressLint("NewApi")
public class RecordSession {
	String filePath;
	int sampleRate;
	boolean recording;
	boolean paused;

	Object pauseLock;
	Handler handler;

	/**
	 * Each call starts a new RecordThread unless recording is set. The thread sets that flag
	 * itself.
	 */
	public void start2() {
		if (!recording) {
			new RecordThread(this).start();
		}
	}
}
