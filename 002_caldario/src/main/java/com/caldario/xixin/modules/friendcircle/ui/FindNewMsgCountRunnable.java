/*
 * Shows the new-message count badge on the UI thread.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

class FindNewMsgCountRunnable implements Runnable {
	@Override
	public void run() {
		// Only a positive count changes the badge; zero or less leaves its visibility and text
		// unchanged.
		if (newMsgCount > 0) {
			owner.activity.msgCountText.setVisibility(View.VISIBLE);
			owner.activity.msgCountText.setText("" + newMsgCount);
		}
	}

	FindNewMsgCountRunnable(FindNewMsgListener owner, int newMsgCount) {
		this.owner = owner;
		this.newMsgCount = newMsgCount;
	}

	final FindNewMsgListener owner;
	final int newMsgCount;
}
