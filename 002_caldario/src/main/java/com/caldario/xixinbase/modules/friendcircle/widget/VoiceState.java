package com.caldario.xixinbase.modules.friendcircle.widget;

/**
 * What a PlayVoiceView shows.
 */
public enum VoiceState {
	PLAY, STOP, DOWNLOADING, FAIL
}
