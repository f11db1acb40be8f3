/*
 * Adds the first compressed path as a picture, then ends the compressing state.
 */
package com.caldario.xixin.modules.friendcircle.ui;

class FcPublicCompressDoneRunnable implements Runnable {
	@Override
	public void run() {
		// Only paths[0] is read, so the array must hold at least one path for stopCompress to be
		// reached.
		owner.activity.addPicture(paths[0]);
		owner.activity.stopCompress();
	}

	FcPublicCompressDoneRunnable(FcPublicCompressCallback owner,
			String[] paths) {
		this.owner = owner;
		this.paths = paths;
	}

	final FcPublicCompressCallback owner;
	final String paths[];
}
