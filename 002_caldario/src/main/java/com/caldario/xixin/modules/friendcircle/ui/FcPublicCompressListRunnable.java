/*
 * Replaces the callback list's contents with the compressed paths in order, hands the list to
 * setPictures, then ends the compressing state.
 */
package com.caldario.xixin.modules.friendcircle.ui;

class FcPublicCompressListRunnable implements Runnable {
	@Override
	public void run() {
		// The list object is cleared and reused rather than replaced, so any other holder of it
		// sees the new paths.
		owner.list.clear();
        for (int i = 0; i < paths.length; i++)
            owner.list.add(paths[i]);

        owner.activity.setPictures(owner.list);
        owner.activity.stopCompress();
	
	}

	FcPublicCompressListRunnable(FcPublicCompressListCallback owner,
			String[] paths) {
		this.owner = owner;
		this.paths = paths;
	}

	final FcPublicCompressListCallback owner;
	final String paths[];
}
