/*
 * Posted by dismissDelayed: closes a still-showing popup without animation, clears zoomed, and
 * recycles the cache above five bitmaps.
 */
package com.caldario.xixinbase.widget.gallery;

class DismissRunnable implements Runnable{
	final GalleryPopupWindow owner;
	
	DismissRunnable(GalleryPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.isShowing()) {
			owner.dismissDirect();
			owner.zoomed = false;
			if (owner.bitmapCache.size() > 5) {
				owner.clearCacheLater();
			}
		}
	}
}
