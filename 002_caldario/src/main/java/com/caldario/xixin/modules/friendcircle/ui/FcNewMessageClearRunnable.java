/*
 * Empties the on-screen message list after the stored messages have been cleared, then redraws it
 * and updates the right button.
 */
package com.caldario.xixin.modules.friendcircle.ui;

class FcNewMessageClearRunnable implements Runnable {
	@Override
	public void run() {
		owner.activity.msgList.clear();
		owner.activity.adapter.notifyDataSetChanged();
		owner.activity.updateRightBtnVisibility();
	}

	FcNewMessageClearRunnable(FcNewMessageRefreshRunnable owner) {
		this.owner = owner;
	}

	final FcNewMessageRefreshRunnable owner;
}
