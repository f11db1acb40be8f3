package com.caldario.zuoyelib.utils;

import android.content.Context;

import com.caldario.libs.loader.cache.disk.impl.limited.LimitedDiskCache;
import com.caldario.libs.loader.cache.disk.naming.DefaultFileNameGenerator;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.LoaderConfig;
import com.caldario.libs.loader.image.LoaderConfigBuilder;
import com.caldario.libs.loader.image.model.QueueType;

import java.io.File;

public class ImageLoaderManager
{
	private Context context;
	private DefaultFileNameGenerator memoryCache;
	private static ImageLoaderManager instance = null;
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
		LoaderConfig config = buildConfig(context).build();
		ImageLoader.getInstance().init(config);
	}

	private LoaderConfigBuilder buildConfig(Context context)
	{
		this.context = context;
		return new LoaderConfigBuilder(context).setThreadPoolSize(3).denyMultipleSizes()
				.setFileNameGenerator(new DefaultFileNameGenerator())
				.setQueueType(QueueType.LIFO).enableLogs()
				.setDiskCache(new LimitedDiskCache(new File(diskCacheDir),memoryCache,
						diskCacheSize,500))
				.setMemoryCacheSize(memoryCacheSize).setMaxImageSize(100, 100);
	}

}
