package com.caldario.libs.loader.utils;

import com.caldario.libs.loader.image.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/** Sizes images are decoded to. */
public final class ImageSizeUtils {
	private ImageSizeUtils() {
	}

	/** The view's size, or maxImageSize where the view has none yet. */
	public static ImageSize defineTargetSize(ImageAware imageAware,
			com.nostra13.universalimageloader.core.assist.ImageSize maxImageSize) {
		return new ImageSize(com.nostra13.universalimageloader.utils.ImageSizeUtils.defineTargetSizeForView(imageAware,
				maxImageSize));
	}
}
