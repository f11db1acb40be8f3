package com.caldario.xixinbase.ui;

import android.graphics.RectF;

import uk.co.senab.photoview.b_2;
import uk.co.senab.photoview.f;

 class  SeeImageScaleListener implements f{
	final b_2 attacher;
	final CWSeeImageActivity activity;
	SeeImageScaleListener(CWSeeImageActivity a,b_2 pva){
		activity=a;attacher=pva;
	}
	@Override
	public void a(RectF rect) {
		// canMove is true only while attacher.e() is exactly 1.0f; any other value, even a close
		// one, clears it.
		if (attacher.e() == 1.0f) {
			activity.canMove = true;
		} else {
			activity.canMove = false;
		}
	}
}
