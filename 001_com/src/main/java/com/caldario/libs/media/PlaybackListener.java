package com.caldario.libs.media;

/** Hears of CWMediaPlayerView's playback (on the view's thread); times in milliseconds. */
public interface PlaybackListener {
	void onPrepared(CWMediaPlayerView view);

	void onStart();

	void onUpdate(int position, int duration);

	void onComplete();

	void onError();
}
