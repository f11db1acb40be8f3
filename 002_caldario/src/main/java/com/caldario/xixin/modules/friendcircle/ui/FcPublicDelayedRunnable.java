/*
 * Runs after the 300 ms delay that follows an add-picture tap. It opens the picture menu and stops
 * voice playback if a player exists.
 */
package com.caldario.xixin.modules.friendcircle.ui;

class FcPublicDelayedRunnable implements Runnable {
	@Override
	public void run() {
		owner.activity.showPicMenu();
		if (owner.activity.voicePlayer != null)
			owner.activity.voicePlayer.stopPlayback();
	}

	FcPublicDelayedRunnable(FcPublicItemClickListener owner) {
		this.owner = owner;
	}

	final FcPublicItemClickListener owner;
}
