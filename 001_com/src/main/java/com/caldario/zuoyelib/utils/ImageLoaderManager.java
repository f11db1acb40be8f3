/*
 * A lazily created singleton that configures the shared ImageLoader. init builds a configuration
 * with a bounded disk cache under the app cache path and hands it to ImageLoader.getInstance().
 */
package com.caldario.zuoyelib.utils;

import android.content.Context;

import com.caldario.libs.loader.cache.disk.impl.limited.LimitedDiskCache;
import com.caldario.libs.loader.cache.disk.naming.DefaultFileNameGenerator;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.ImageLoaderConfiguration;
import com.caldario.libs.loader.image.ImageLoaderConfigBuilder;
import com.caldario.libs.loader.image.assist.QueueProcessingType;

import java.io.File;

public class ImageLoaderManager
{
	private Context context;
	/**
	 * Despite its name, holds the file name generator that is passed to the disk cache.
	 */
	private DefaultFileNameGenerator memoryCache;
	private static ImageLoaderManager instance = null;
	/**
	 * 10 × 1048576 = 10485760; the disk size below is twice that.
	 */
	private int memoryCacheSize = 10 * 1048576;
	private final int threadCount = 2;
	private int diskCacheSize = 20 * 1048576;
	private String diskCacheDir = StorageUtils.getCachePath()+File.separator+"images";

	private ImageLoaderManager()
	{
		memoryCache = new DefaultFileNameGenerator();
	}

	public static ImageLoaderManager getInstance()
	{
		if (instance == null)
		{
			createInstance();
		}
		return instance;
	}

	private static void createInstance()
	{
		if (instance == null)
		{
			instance = new ImageLoaderManager();
		}
	}

	public void init(Context context)
	{
		ImageLoaderConfiguration config = buildConfig(context).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Stores the context and returns an unbuilt builder with three pool threads and LIFO task
	 * order.
	 */
	private ImageLoaderConfigBuilder buildConfig(Context context)
	{
		this.context = context;
		return new ImageLoaderConfigBuilder(context).threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new DefaultFileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.diskCache(new LimitedDiskCache(new File(diskCacheDir),memoryCache,
						diskCacheSize,500))
				.memoryCacheSize(memoryCacheSize).memoryCacheExtraOptions(100, 100);
	}

}
