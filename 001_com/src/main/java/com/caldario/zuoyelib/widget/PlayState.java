/*
 * States a playable item can be in: playing, stopped, downloading or failed.
 */
package com.caldario.zuoyelib.widget;

public enum PlayState {
	PLAY, STOP, DOWNLOADING, FAIL;
}
