package com.caldario.libs.loader.image.aware;

import android.widget.ImageView;

/** An ImageView as the loader's target (the engine's ImageViewAware). */
public class ImageViewAware extends com.nostra13.universalimageloader.core.imageaware.ImageViewAware {
	public ImageViewAware(ImageView imageView) {
		super(imageView);
	}

	public ImageViewAware(ImageView imageView, boolean checkActualViewSize) {
		super(imageView, checkActualViewSize);
	}
}
