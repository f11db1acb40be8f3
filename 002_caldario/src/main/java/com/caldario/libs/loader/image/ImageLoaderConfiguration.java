package com.caldario.libs.loader.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * The loader's settings, built by ImageLoaderConfigBuilder: the engine's configuration plus the
 * context and the largest size a bitmap is decoded at.
 */
public class ImageLoaderConfiguration {
	public final Context context;
	public final int maxImageWidth;
	public final int maxImageHeight;
	final com.nostra13.universalimageloader.core.ImageLoaderConfiguration config;

	ImageLoaderConfiguration(Context context, int maxImageWidth, int maxImageHeight,
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration config) {
		this.context = context;
		this.maxImageWidth = maxImageWidth;
		this.maxImageHeight = maxImageHeight;
		this.config = config;
	}

	ImageSize getMaxImageSize() {
		return new ImageSize(maxImageWidth, maxImageHeight);
	}
}
