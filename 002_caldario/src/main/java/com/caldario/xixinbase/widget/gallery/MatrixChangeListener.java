package com.caldario.xixinbase.widget.gallery;

import android.graphics.RectF;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class MatrixChangeListener implements uk.co.senab.photoview.f {
	final GalleryPopupWindow owner;
	final PhotoViewAttacher attacher;
	
	MatrixChangeListener(GalleryPopupWindow owner, PhotoViewAttacher attacher) {
		this.owner = owner;
		this.attacher = attacher;
	}

	@Override
	public void a(RectF rect) {
		float scale = attacher.e();
		// Called on every matrix change. When the tap set zoomed and e() is back at d(), the close
		// path runs with a throwaway View.
		owner.onPhotoSelected(scale, owner.currentPosition);
		if (owner.zoomed && scale == attacher.d()) {
			owner.onPhotoClicked(new View(owner.context),owner.currentPosition);
		}
	}
}
