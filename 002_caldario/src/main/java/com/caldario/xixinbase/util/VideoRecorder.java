package com.caldario.xixinbase.util;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records a short video (at most MAX_SECONDS) from the configured camera into the videos
 * folder, counting the seconds left down to its listener.
 */
@SuppressWarnings("deprecation")
public class VideoRecorder {
	public static final int MAX_SECONDS = 10;
	private static VideoRecorder instance;
	private RecorderListener listener;
	private RecordConfig config = new RecordConfig();
	private MediaRecorder recorder;
	private String path;
	private int secondsLeft;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			secondsLeft--;
			if (listener != null)
				listener.onCountdownTick(secondsLeft);
			if (secondsLeft <= 0)
				stopRecording();
			else
				handler.postDelayed(this, 1000);
		}
	};

	public static synchronized VideoRecorder getInstance() {
		if (instance == null)
			instance = new VideoRecorder();
		return instance;
	}

	public void setListener(RecorderListener listener) {
		this.listener = listener;
	}

	public RecordConfig getConfigBuilder() {
		return new RecordConfig();
	}

	public void setConfig(RecordConfig config) {
		this.config = config;
	}

	public boolean isRecording() {
		return recorder != null;
	}

	public void startRecording() {
		if (recorder != null || config.camera == null)
			return;
		path = new File(FileStorage.getVideoDir(), "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
		try {
			config.camera.unlock();
			recorder = new MediaRecorder();
			recorder.setCamera(config.camera);
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			recorder.setOutputFile(path);
			if (config.preview != null)
				recorder.setPreviewDisplay(config.preview.getHolder().getSurface());
			recorder.prepare();
			recorder.start();
			secondsLeft = MAX_SECONDS;
			handler.postDelayed(tick, 1000);
		} catch (Exception e) {
			e.printStackTrace();
			release();
			if (listener != null)
				listener.onRecordError();
		}
	}

	public void stopRecording() {
		handler.removeCallbacks(tick);
		if (recorder == null)
			return;
		try {
			recorder.stop();
			if (listener != null)
				listener.onVideoSaved(path);
		} catch (RuntimeException e) {
			e.printStackTrace();
			if (listener != null)
				listener.onRecordError();
		}
		release();
	}

	public void release() {
		handler.removeCallbacks(tick);
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		if (config.camera != null) {
			try {
				config.camera.lock();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
