/*
 * Runs on the UI thread and adds only the first compressed path to the compose screen, then ends
 * compression. The paths array needs at least one entry.
 */
package com.caldario.xixin.modules.friendcircle.before;

class ImageCompressRunnable implements Runnable {

	final ImageCompressCallback owner;
	final String[] paths;

	ImageCompressRunnable(ImageCompressCallback owner, String[] paths) {
		this.owner = owner;
		this.paths = paths;
	}

	@Override
	public void run() {
		owner.activity.addPicture(paths[0]);
		owner.activity.endCompress();
	}
}
