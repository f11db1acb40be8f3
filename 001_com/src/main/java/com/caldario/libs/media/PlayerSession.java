package com.caldario.libs.media;

/**
 * Hears of a drawing palette (CWVideoPallete): its surface prepared, ready (sized), shown, paused,
 * a recording started, stopped or failed, a preview stopped. Override what is needed.
 */
public abstract class PlayerSession {
	public void onPrepare() {
	}

	public void onReady() {
	}

	public void onShow() {
	}

	public void onPause() {
	}

	public void onPlayStop() {
	}

	public void onRecordStart() {
	}

	public void onRecordStop() {
	}

	public void onRecordFail() {
	}
}
