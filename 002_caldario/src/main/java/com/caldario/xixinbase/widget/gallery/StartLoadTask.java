/*
 * Posted 100 ms after showAt; clears the adapter's first-load flag.
 */
package com.caldario.xixinbase.widget.gallery;

class StartLoadTask implements Runnable{
	final GalleryPopupWindow owner;
	
	StartLoadTask(GalleryPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.adapter.setFirstLoad(false);
	}
}
