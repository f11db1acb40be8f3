package com.caldario.libs.audio.player;

/**
 * Hears of what AudioPromptPlayer plays; tag is the one given to play.
 */
public interface AudioPromptListener {
	/** Loaded; duration in milliseconds. */
	void onReadPlayer(long duration, Object tag);

	void onPlayStart(Object tag);

	/** Every 200 ms while playing: the duration and the position reached, in milliseconds. */
	void onPlaying(long duration, long position);

	/** A stream's buffering: percent buffered of total (100). */
	void onBuffer(Object tag, long percent, long total);

	/** Playing ended, by itself or by stop(). */
	void stop(Object tag);

	void onError(int what, Object tag);
}
