/*
 * Plays a single voice item and reports start, progress, stop and error through a
 * VoicePlayerCallback by way of ListPlayListener. lastSecond is the fallback length used when
 * reporting stop.
 */
package com.caldario.xixinbase.modules.friendcircle.voice;

import com.caldario.xixinbase.ui.BaseActivity;

public class ListVoicePlayer extends VoicePlayer {
	int lastSecond;
	boolean stopping = false;
	VoicePlayerCallback playerCallback;

	public ListVoicePlayer(BaseActivity activity, VoicePlayerCallback callback) {
		super(activity);
		playerCallback = callback;
		setPlayListener(new ListPlayListener(this));
	}
}
