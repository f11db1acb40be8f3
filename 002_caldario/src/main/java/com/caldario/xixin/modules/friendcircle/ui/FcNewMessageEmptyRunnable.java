/*
 * When a load finds no messages, hides the activity's right button on the UI thread.
 */
package com.caldario.xixin.modules.friendcircle.ui;

class FcNewMessageEmptyRunnable implements Runnable {
	@Override
	public void run() {
		owner.activity.hideRightBtn();
	}

	FcNewMessageEmptyRunnable(FcNewMessageLoadRunnable owner) {
		this.owner = owner;
	}

	final FcNewMessageLoadRunnable owner;
}
