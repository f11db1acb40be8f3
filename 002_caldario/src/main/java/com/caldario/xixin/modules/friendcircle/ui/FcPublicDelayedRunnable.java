package com.caldario.xixin.modules.friendcircle.ui;

/**
 * Shows the photo menu, then stops the recorder if one exists.
 */
class FcPublicDelayedRunnable implements Runnable {
	@Override
	public void run() {
		owner.activity.showPhotoMenu();
		if (owner.activity.recorder != null)
			owner.activity.recorder.stop();
	}

	FcPublicDelayedRunnable(FcPublicItemClickListener owner) {
		this.owner = owner;
	}

	final FcPublicItemClickListener owner;
}
