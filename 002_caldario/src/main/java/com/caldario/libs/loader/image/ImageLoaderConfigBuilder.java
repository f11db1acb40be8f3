package com.caldario.libs.loader.image;

import android.content.Context;
import android.util.DisplayMetrics;

import com.caldario.libs.loader.image.assist.QueueProcessingType;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/** Builds an ImageLoaderConfiguration on the engine's builder. */
public class ImageLoaderConfigBuilder {
	private final Context context;
	private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder;
	private int maxImageWidth;
	private int maxImageHeight;

	public ImageLoaderConfigBuilder(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this.context);
	}

	public ImageLoaderConfigBuilder threadPoolSize(int size) {
		builder.threadPoolSize(size);
		return this;
	}

	public ImageLoaderConfigBuilder denyCacheImageMultipleSizesInMemory() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	public ImageLoaderConfigBuilder diskCacheFileNameGenerator(FileNameGenerator generator) {
		builder.diskCacheFileNameGenerator(generator);
		return this;
	}

	public ImageLoaderConfigBuilder tasksProcessingOrder(QueueProcessingType type) {
		builder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.valueOf(type.name()));
		return this;
	}

	public ImageLoaderConfigBuilder diskCache(DiskCache diskCache) {
		builder.diskCache(diskCache);
		return this;
	}

	public ImageLoaderConfigBuilder memoryCacheSize(int size) {
		builder.memoryCacheSize(size);
		return this;
	}

	public ImageLoaderConfigBuilder memoryCacheExtraOptions(int maxImageWidth, int maxImageHeight) {
		this.maxImageWidth = maxImageWidth;
		this.maxImageHeight = maxImageHeight;
		builder.memoryCacheExtraOptions(maxImageWidth, maxImageHeight);
		return this;
	}

	public ImageLoaderConfigBuilder writeDebugLogs() {
		builder.writeDebugLogs();
		return this;
	}

	public ImageLoaderConfiguration build() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = maxImageWidth > 0 ? maxImageWidth : metrics.widthPixels;
		int height = maxImageHeight > 0 ? maxImageHeight : metrics.heightPixels;
		return new ImageLoaderConfiguration(context, width, height, builder.build());
	}
}
