/*
 * Run through clearCacheLater: under the cache's lock it recycles each cached bitmap not yet
 * recycled, empties the map and requests garbage collection. On an exception it prints it and
 * still requests collection.
 */
package com.caldario.xixinbase.widget.gallery;

import android.graphics.Bitmap;

class RecycleCacheRunnable implements Runnable{
	final GalleryPopupWindow owner;
	
	RecycleCacheRunnable(GalleryPopupWindow owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		synchronized (owner.bitmapCache) {
			try {
				for (String key : owner.bitmapCache.keySet()) {
					Bitmap bitmap = owner.bitmapCache.get(key);
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
				owner.bitmapCache.clear();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				System.gc();
			}
		}
	}
}
