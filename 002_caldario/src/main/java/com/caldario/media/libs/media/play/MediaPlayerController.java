package com.caldario.media.libs.media.play;

import android.graphics.Bitmap;

import com.caldario.media.libs.media.listener.MediaEventListener;

/**
 * Controls a player of recorded drawings with voice (com.caldario.libs.media.CWMediaPlayerView):
 * setDataSource then prepare, then start/play; reset rewinds to the start.
 */
public interface MediaPlayerController {
	void setMediaListener(MediaEventListener listener);

	void setDataSource(String path);

	void prepare();

	void start();

	void play();

	void pause();

	void resume();

	void stop();

	void reset();

	void release();

	boolean isPlaying();

	boolean isPaused();

	Bitmap captureFrame();
}
