package com.caldario.xixinbase.widget.gallery;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ViewTapListener implements PhotoViewAttacher.OnViewTapListener {
	final GalleryPopupWindow owner;
	final PhotoViewAttacher attacher;
	
	ViewTapListener(GalleryPopupWindow owner,PhotoViewAttacher attacher) {
		this.owner = owner;
		this.attacher = attacher;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		// If the scale exceeds the minimum, this zooms back via setScale and sets zoomed, and MatrixChangeListener
		// closes once the values match. Without photo info, a tap dismisses directly.
		if (owner.usePhotoInfo) {
			if (attacher.getScale() > attacher.getMinimumScale()) {
				owner.zoomed = true;
				attacher.setScale(attacher.getMinimumScale(), x, y, true);
			} else {
				owner.onPhotoClicked(view, owner.currentPosition);
			}
		} else {
			owner.dismiss();
		}
	}
}
