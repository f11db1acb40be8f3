/*
 * When posted to the UI thread, puts the bitmap decoded by the loader into the camera activity's
 * source view.
 */
package com.caldario.xixinbase.ui;

import android.graphics.Bitmap;

 class  CameraThumbnailUiUpdater implements Runnable{
	final CameraThumbnailLoader loader;
	final Bitmap bitmap;
	
	CameraThumbnailUiUpdater(CameraThumbnailLoader ctl,Bitmap b){loader=ctl;bitmap=b;}
	@Override
	public void run() {
		loader.activity.sourceView.setImageBitmap(bitmap);
	}
}
