/*
 * Receives each ready bitmap together with its shared load counter.
 */
package com.caldario.xixinbase.util;

import android.graphics.Bitmap;

interface BitmapCallback {

	void onBitmapReady(final Bitmap bitmap, final LoadCounter loadCounter);
}
