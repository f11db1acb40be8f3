/*
 * Runs after the grid tap's delay. It shows the action sheet and dismisses the compress progress
 * dialog if one exists.
 */
package com.caldario.xixin.modules.friendcircle.before;

class ShowPanelRunnable implements Runnable {

	final ImageGridItemClickListener owner;

	ShowPanelRunnable(ImageGridItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showActionSheet();
		if (owner.activity.compressProgress != null) {
			owner.activity.compressProgress.dismiss();
		}
	}
}
