package com.caldario.xixinbase.ui;

import android.graphics.RectF;

import uk.co.senab.photoview.PhotoViewAttacher;

 class  SeeImageScaleListener implements PhotoViewAttacher.OnMatrixChangedListener{
	final PhotoViewAttacher attacher;
	final CWSeeImageActivity activity;
	SeeImageScaleListener(CWSeeImageActivity a,PhotoViewAttacher pva){
		activity=a;attacher=pva;
	}
	@Override
	public void onMatrixChanged(RectF rect) {
		// canMove is true only while attacher.getScale() is exactly 1.0f; any other value, even a close
		// one, clears it.
		if (attacher.getScale() == 1.0f) {
			activity.canMove = true;
		} else {
			activity.canMove = false;
		}
	}
}
