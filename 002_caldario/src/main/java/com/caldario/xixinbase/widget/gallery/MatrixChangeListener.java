package com.caldario.xixinbase.widget.gallery;

import android.graphics.RectF;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {
	final GalleryPopupWindow owner;
	final PhotoViewAttacher attacher;
	
	MatrixChangeListener(GalleryPopupWindow owner, PhotoViewAttacher attacher) {
		this.owner = owner;
		this.attacher = attacher;
	}

	@Override
	public void onMatrixChanged(RectF rect) {
		float scale = attacher.getScale();
		// Called on every matrix change. When the tap set zoomed and the scale is back at the minimum, the close
		// path runs with a throwaway View.
		owner.onPhotoSelected(scale, owner.currentPosition);
		if (owner.zoomed && scale == attacher.getMinimumScale()) {
			owner.onPhotoClicked(new View(owner.context),owner.currentPosition);
		}
	}
}
