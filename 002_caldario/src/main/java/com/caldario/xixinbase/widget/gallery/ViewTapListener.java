package com.caldario.xixinbase.widget.gallery;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ViewTapListener implements uk.co.senab.photoview.g {
	final GalleryPopupWindow owner;
	final PhotoViewAttacher attacher;
	
	ViewTapListener(GalleryPopupWindow owner,PhotoViewAttacher attacher) {
		this.owner = owner;
		this.attacher = attacher;
	}

	@Override
	public void a(View view, float x, float y) {
		// If e() exceeds d(), this zooms back via b and sets zoomed, and MatrixChangeListener
		// closes once the values match. Without photo info, a tap dismisses directly.
		if (owner.usePhotoInfo) {
			if (attacher.e() > attacher.d()) {
				owner.zoomed = true;
				attacher.b(attacher.d(), x, y);
			} else {
				owner.onPhotoClicked(view, owner.currentPosition);
			}
		} else {
			owner.dismiss();
		}
	}
}
