/*
 * Runs on the UI thread. It replaces the shared list's contents with the compressed paths in their
 * order, passes that list to addPictures, and then ends compression.
 */
package com.caldario.xixin.modules.friendcircle.before;

class ImageListFillRunnable implements Runnable {

	final ImageListCompressCallback owner;
	final String[] paths;

	ImageListFillRunnable(ImageListCompressCallback owner, String[] paths) {
		this.owner = owner;
		this.paths = paths;
	}

	@Override
	public void run() {
		owner.items.clear();
		for (int i = 0; i < paths.length; i++) {
			owner.items.add(paths[i]);
		}
		owner.activity.addPictures(owner.items);
		owner.activity.endCompress();
	}
}
