package com.caldario.libs.loader.image;

import android.graphics.Bitmap;

import com.caldario.libs.loader.image.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/** Builds DisplayOptions on the engine's options builder. */
public class DisplayOptionsBuilder {
	final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
	int imageOnLoading;
	int imageForEmptyUri;
	int imageOnFail;
	boolean loadSync;
	boolean useLoadingAware;
	boolean appendToCacheKey;
	boolean refreshMemoryCache;

	public DisplayOptionsBuilder showImageOnLoading(int resId) {
		imageOnLoading = resId;
		builder.showImageOnLoading(resId);
		return this;
	}

	public DisplayOptionsBuilder showStubImage(int resId) {
		return showImageOnLoading(resId);
	}

	public DisplayOptionsBuilder showImageForEmptyUri(int resId) {
		imageForEmptyUri = resId;
		builder.showImageForEmptyUri(resId);
		return this;
	}

	public DisplayOptionsBuilder showImageOnFail(int resId) {
		imageOnFail = resId;
		builder.showImageOnFail(resId);
		return this;
	}

	public DisplayOptionsBuilder resetViewBeforeLoading(boolean reset) {
		builder.resetViewBeforeLoading(reset);
		return this;
	}

	public DisplayOptionsBuilder cacheInMemory(boolean cache) {
		builder.cacheInMemory(cache);
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisk(boolean cache) {
		builder.cacheOnDisk(cache);
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisc(boolean cache) {
		return cacheOnDisk(cache);
	}

	public DisplayOptionsBuilder considerExifParams(boolean consider) {
		builder.considerExifParams(consider);
		return this;
	}

	public DisplayOptionsBuilder imageScaleType(ImageScaleType type) {
		builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.valueOf(type.name()));
		return this;
	}

	public DisplayOptionsBuilder bitmapConfig(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public DisplayOptionsBuilder displayer(BitmapDisplayer displayer) {
		builder.displayer(displayer);
		return this;
	}

	public DisplayOptionsBuilder loadSync(boolean sync) {
		loadSync = sync;
		return this;
	}

	public DisplayOptionsBuilder useLoadingAware(boolean use) {
		useLoadingAware = use;
		return this;
	}

	public DisplayOptions build() {
		return new DisplayOptions(this);
	}
}
