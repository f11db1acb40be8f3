package com.caldario.xixinbase.widget.gallery;

/** Told which action of a GalleryActionMenu was picked (its index). */
public interface ImageActionListener {
	void onAction(int action);
}
