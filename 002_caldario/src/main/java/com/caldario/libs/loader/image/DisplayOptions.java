package com.caldario.libs.loader.image;

import com.caldario.libs.loader.image.display.ImageResourceAware;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How an image is shown: the engine's display options plus the placeholder ids, the loading
 * indicator (ImageResourceAware) shown while an image comes from the message cloud, and
 * synchronous loading.
 */
public class DisplayOptions {
	private final DisplayImageOptions options;
	private final int imageOnLoading;
	private final int imageForEmptyUri;
	private final int imageOnFail;
	private final boolean loadSync;
	private final boolean useLoadingAware;
	private final boolean appendToCacheKey;
	private final boolean refreshMemoryCache;
	private ImageResourceAware loadingAware;

	DisplayOptions(DisplayOptionsBuilder builder) {
		options = builder.builder.build();
		imageOnLoading = builder.imageOnLoading;
		imageForEmptyUri = builder.imageForEmptyUri;
		imageOnFail = builder.imageOnFail;
		loadSync = builder.loadSync;
		useLoadingAware = builder.useLoadingAware;
		appendToCacheKey = builder.appendToCacheKey;
		refreshMemoryCache = builder.refreshMemoryCache;
	}

	public DisplayImageOptions getOptions() {
		return options;
	}

	public boolean shouldShowImageOnLoading() {
		return imageOnLoading != 0;
	}

	public int getImageOnLoading() {
		return imageOnLoading;
	}

	public boolean isCacheInMemory() {
		return options.isCacheInMemory();
	}

	public boolean isCacheOnDisk() {
		return options.isCacheOnDisk();
	}

	public boolean isLoadSync() {
		return loadSync;
	}

	public boolean isAppendToCacheKey() {
		return appendToCacheKey;
	}

	public boolean isRefreshMemoryCache() {
		return refreshMemoryCache;
	}

	public boolean isUseLoadingAware() {
		return useLoadingAware;
	}

	/** Shows the loading indicator on its view until releaseLoadingAware. */
	public void setLoadingAware(ImageResourceAware loadingAware) {
		releaseLoadingAware();
		this.loadingAware = loadingAware;
		if (loadingAware != null)
			loadingAware.show(imageOnLoading);
	}

	public void releaseLoadingAware() {
		if (loadingAware != null) {
			loadingAware.release();
			loadingAware = null;
		}
	}
}
