package com.caldario.xixinbase.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.caldario.libs.audio.recorder.AudioRecorder;

import java.io.File;

/**
 * Hold-to-talk on a button: pressing starts an MP3 recording (libs AudioRecorder, 8 kHz) into the
 * voice folder, letting go ends it; sliding the finger up out of the button and letting go there
 * cancels it. The RecordStateListener hears each step.
 */
public class VoiceRecorder implements View.OnTouchListener {
	private final Context context;
	private final ImageView micIcon;
	private RecordStateListener listener;
	private AudioRecorder recorder;
	private String path;
	private long startTime;
	private boolean canceled;
	private boolean inCancelArea;
	private boolean recording;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && !recording) {
				finished();
			}
		}
	};

	public VoiceRecorder(Context context, Button button, ImageView micIcon) {
		this.context = context;
		this.micIcon = micIcon;
		if (button != null) {
			button.setOnTouchListener(this);
		}
	}

	public void setRecordStateListener(RecordStateListener listener) {
		this.listener = listener;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public boolean isRecording() {
		return recording;
	}

	public void startRecording() {
		if (recording) {
			return;
		}
		finished();
		canceled = false;
		inCancelArea = false;
		File dir = new File(FileStorage.getVoiceDir());
		dir.mkdirs();
		path = new File(dir, System.currentTimeMillis() + ".mp3").getAbsolutePath();
		recorder = new AudioRecorder(path, 8000, handler);
		recorder.startRecording();
		startTime = SystemClock.elapsedRealtime();
		recording = true;
		if (listener != null) {
			listener.onRecordingStarted();
		}
	}

	/** Ends the recording (kept unless the finger was in the cancel area). */
	public void stopRecording() {
		if (!recording) {
			return;
		}
		recording = false;
		canceled = inCancelArea;
		recorder.stopRecording();
		// the recorder posts 1 when the file is complete; finish now in case it already was
		handler.sendEmptyMessageDelayed(1, 300);
	}

	private void finished() {
		handler.removeMessages(1);
		if (path == null) {
			return;
		}
		String done = path;
		path = null;
		int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
		if (listener != null) {
			listener.onRecordingFinished(done, seconds);
			listener.onRecordingReset();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			startRecording();
			return true;
		case MotionEvent.ACTION_MOVE:
			boolean out = event.getY() < 0;
			if (out != inCancelArea) {
				inCancelArea = out;
				if (listener != null) {
					if (out) {
						listener.onCancelAreaEntered();
					} else {
						listener.onCancelAreaLeft();
					}
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setPressed(false);
			stopRecording();
			return true;
		default:
			return false;
		}
	}
}
