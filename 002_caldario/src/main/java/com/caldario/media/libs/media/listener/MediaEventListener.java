package com.caldario.media.libs.media.listener;

/** Hears of a media player's playback: times in milliseconds. */
public interface MediaEventListener {
	void onPrepared(int durationMs);

	void onProgress(int positionMs, int durationMs);

	void onCompletion();

	void onError(int what);
}
