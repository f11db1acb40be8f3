/*
 * Displays or loads images that may live on the cloud service, keeping each downloaded file in an
 * images folder under the storage root. For cloud addresses, a uri maps to a local file path. The
 * manager tries the loader's memory cache and that file; otherwise it shows a placeholder, lists
 * the path in loadingPaths and queues a CloudDownloadTask through TcpManager. Other uris go
 * straight to the image loader. Download callbacks post follow-up Runnables to the shared handler,
 * so listeners run on that handler's thread, and the display tasks unlist finished paths.
 */
package com.caldario.xixinbase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.caldario.libs.loader.cache.disk.impl.limited.LimitedDiskCache;
import com.caldario.libs.loader.cache.disk.naming.FileNameGenerator;
import com.caldario.libs.loader.utils.ImageSizeUtils;
import com.caldario.libs.loader.utils.MemoryCacheUtils;
import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.DisplayOptionsBuilder;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.ImageLoaderConfigBuilder;
import com.caldario.libs.loader.image.ImageLoaderConfiguration;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.assist.QueueProcessingType;
import com.caldario.libs.loader.image.display.ImageResourceAware;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.msgcloud.task.CloudDownloadTask;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.modules.tcp.TcpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageLoadManager {
	/**
	 * Created lazily by getInstance and then kept in this static field.
	 */
	private static ImageLoadManager instance;

	private Context context;

	/**
	 * 10 × 1024 × 1024 = 10,485,760 bytes, handed to the loader as its memory cache size.
	 */
	private int memoryCacheSize = 1024 * 1024 * 10; // 10M
	/**
	 * 20,971,520 bytes, the size limit of the LimitedDiskCache over imageDir; maxCacheEntries
	 * (500) is that cache's entry limit.
	 */
	private int diskCacheSize = 20 * 1024 * 1024; // 20M

	private final int maxCacheEntries = 500;

	private final int maxRetries = 2;


	/**
	 * Builds two option sets with identical settings: memory and disk caching, a failed image for
	 * errors and empty uris, and a plain rectangle while loading. fallbackDisplayOptions is what
	 * cloud-uri calls use when given null options. The Handler takes the looper of the
	 * constructing thread, so getInstance must first run on a thread that has one, and every
	 * posted task runs there.
	 */
	private ImageLoadManager() {
		loadingPaths = Collections.synchronizedList(new ArrayList<String>());
		defaultOptions = new DisplayOptionsBuilder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(DrawableRes.lib_default_rect_failed)
				.showImageForEmptyUri(DrawableRes.lib_default_rect_failed)
				.showImageOnLoading(DrawableRes.lib_default_rect);
		defaultDisplayOptions = defaultOptions.build();

		fallbackOptions = new DisplayOptionsBuilder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(DrawableRes.lib_default_rect_failed)
				.showImageForEmptyUri(DrawableRes.lib_default_rect_failed)
				.showImageOnLoading(DrawableRes.lib_default_rect);
		fallbackDisplayOptions = fallbackOptions.build();
		fileNameGenerator = new FileNameGenerator();
		handler = new Handler();
	}

	/**
	 * Returns a fresh builder with the same defaults, so a caller can change some options without
	 * altering the shared sets.
	 */
	public DisplayOptionsBuilder createDefaultOptions() {
		return new DisplayOptionsBuilder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(DrawableRes.lib_default_rect_failed)
				.showImageForEmptyUri(DrawableRes.lib_default_rect_failed)
				.showImageOnLoading(DrawableRes.lib_default_rect);
	}

	public static ImageLoadManager getInstance() {
		if (instance == null) {
			instance = new ImageLoadManager();
		}
		return instance;
	}

	/**
	 * Resolved when the instance is created, before the constructor body runs; cached files and
	 * the loader's disk cache both live under this folder.
	 */
	private String imageDir = FileStorage.getStorageRoot() + File.separator + "images";

	public String getImagePath(String uri) {
		File dir = new File(imageDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String urii = uri;
		File imageFile = new File(urii);
		if(imageFile.exists()) {
			urii = "file://" + uri;
		}
		return imageDir + File.separator + fileNameGenerator.generate(urii);
	}

	/**
	 * Same mapping as getImagePath.
	 */
	public String getFilePath(String fullPathUri) {
		return getImagePath(fullPathUri);
	}

	/**
	 * Appends the size to the cached path so each size gets its own file: width 200 and height 100
	 * give path + "200and100". Returns null when either argument is null.
	 */
	public String getImageKey(String urii, ImageSize size) {
		return urii != null && size != null ? getImagePath(urii) + size.getWidth() + "and" + size.getHeight() : null;
	}

	/**
	 * Records the context and configures the loader: three worker threads, newest task first, and
	 * the disk cache over imageDir with this class's byte and entry limits. The disk cache shares
	 * fileNameGenerator with getImagePath, so both name files the same way.
	 */
	private ImageLoaderConfigBuilder createLoaderConfig(Context context) {
		this.context = context;
		ImageLoaderConfigBuilder builder = new ImageLoaderConfigBuilder(context)
		.threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new LimitedDiskCache(new File(imageDir), fileNameGenerator, diskCacheSize, maxCacheEntries))
				.memoryCacheSize(memoryCacheSize)
				.memoryCacheExtraOptions(100, 100);

		return builder;
	}

	/**
	 * Initialises the shared ImageLoader singleton that every display and load method here fetches
	 * with getInstance.
	 */
	public void initImageLoader(Context context) {
		ImageLoaderConfigBuilder builder = createLoaderConfig(context);
		ImageLoaderConfiguration configuration = builder.build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);
	}
	


	/**
	 * Uses the size-free path, so every size of one uri shares a single downloaded file.
	 */
	public Bitmap displayImage(final String uri, final ImageView imageView,
			ImageSize size, DisplayOptions options, final SimpleImageListener listener) {
		
		return displayImageWithKey(uri, imageView, size, options, listener, false);
	}
	
	/**
	 * Returns a bitmap only when a cloud uri was handed to the loader from memory or file. A
	 * queued download or a non-cloud uri returns null, and the image arrives later through the
	 * listener. With useKey, the file path carries the size and the download task is told that
	 * size.
	 */
	public Bitmap displayImageWithKey(final String uri, final ImageView imageView,
			ImageSize size, DisplayOptions options, final SimpleImageListener listener, boolean useKey) {
		final ImageLoader loader = ImageLoader.getInstance();
		Bitmap bitmap = null;
		// With no size given, the view's size bounded by the loader's maximum dimensions is used;
		// this size also goes into the memory cache key.
		if (size == null) {
			size = ImageSizeUtils.defineTargetSize(
					new ImageViewAware(imageView),
					new ImageSize(loader.configuration.maxImageWidth, loader.configuration.maxImageHeight));
		}

		if (AddressDatabase.isCloudAddress(uri)) {
			String imagePath = getImagePath(uri);
			if(useKey)
				imagePath = getImageKey(uri, size);
			final DisplayOptions displayOptions = options != null ? options
					: fallbackDisplayOptions;
			String memoryCacheKey = MemoryCacheUtils.generateKey("file://" + imagePath, size)
					+ (displayOptions.isAppendToCacheKey() ? displayOptions
							: "");

			if (displayOptions.isRefreshMemoryCache()) {
				loader.getMemoryCache().remove(memoryCacheKey);
			}

			bitmap = loader.getMemoryCache().get(memoryCacheKey);
			boolean fileExists = new File(imagePath).exists();
			// && binds before ||. A cached bitmap always goes to the loader, but a file on disk is
			// used only when its path is not listed, since the file can exist while its download
			// is listed.
			if (fileExists && !isLoading(imagePath) || bitmap != null) {
				bitmap = loader.displayImage("file://" + imagePath,
						new ImageViewAware(imageView), size, displayOptions, listener);
			} else {
				// The placeholder is either a loading aware kept in the options until a task
				// releases it, or the loading image set straight on the view.
				if (displayOptions.isUseLoadingAware()) {
					displayOptions.setLoadingAware(new ImageResourceAware(
							loader.configuration.context, imageView));
				} else {
					if (imageView != null && displayOptions.shouldShowImageOnLoading()) {
						imageView.setImageResource(displayOptions.getImageOnLoading());
					}
				}
				CloudDownloadTask task = new CloudDownloadTask(
						uri, TcpManager.getInstance().getConfig().getTermType(), 1,
						0, 0, TcpManager.getInstance().getConfig().getAppId(), imagePath,
						"xixin", new ImageDownloadCallback(this, displayOptions,
								imageView, imagePath, loader, size, listener, uri));
				if(useKey)
					task.setImageSize(size.getWidth(), size.getHeight());
				
				// Listed before the task is queued, so the file is not read from disk until the
				// callback unlists it.
				loadingPaths.add(imagePath);
				TcpManager.getInstance().addTask(task);
			}
		} else {
			// Non-cloud uris get the caller's options as given, even null, and bitmap stays null.
			loader.displayImage(uri, new ImageViewAware(imageView), size,
					options, listener);
		}
		
		return bitmap;
	}

	/**
	 * Size-free path variant of displayCachedImageWithKey.
	 */
	public Bitmap displayCachedImage(final String urix, final String filePrefix,
			final ImageView imageView, ImageSize size,
			DisplayOptions options, final SimpleImageListener listener) {
		return displayCachedImageWithKey(urix, filePrefix, imageView, size, options, listener, false);
	}
	
	/**
	 * Same steps and return rule as displayImageWithKey. It differs only in the callback:
	 * ImageLoadCallback keeps the path listed until ImageSuccessTask or ImageErrorTask runs on the
	 * handler.
	 */
	public Bitmap displayCachedImageWithKey(final String urix, final String filePrefix,
			final ImageView imageView, ImageSize size,
			DisplayOptions options, final SimpleImageListener listener, boolean useKey) {
		final ImageLoader loader = ImageLoader.getInstance();
		Bitmap bitmap = null;
		if (size == null) {
			size = ImageSizeUtils.defineTargetSize(
					new ImageViewAware(imageView),
					new ImageSize(loader.configuration.maxImageWidth, loader.configuration.maxImageHeight));
		}

		if (AddressDatabase.isCloudAddress(urix)) {
			String imagePath = getImagePath(urix);
			if(useKey)
				imagePath = getImageKey(urix, size);
			final DisplayOptions displayOptions = options != null ? options
					: fallbackDisplayOptions;
			String memoryCacheKey = MemoryCacheUtils.generateKey("file://" + imagePath, size)
					+ (displayOptions.isAppendToCacheKey() ? displayOptions
							: "");

			if (displayOptions.isRefreshMemoryCache()) {
				loader.getMemoryCache().remove(memoryCacheKey);
			}

			bitmap = loader.getMemoryCache().get(memoryCacheKey);
			boolean fileExists = new File(imagePath).exists();
			if (fileExists && !isLoading(imagePath) || bitmap != null) {
				bitmap = loader.displayImage("file://" + imagePath,
						new ImageViewAware(imageView), size, displayOptions, listener);
			} else {
				if (displayOptions.isUseLoadingAware()) {
					displayOptions.setLoadingAware(new ImageResourceAware(
							loader.configuration.context, imageView));
				} else {
					if (imageView != null && displayOptions.shouldShowImageOnLoading()) {
						imageView.setImageResource(displayOptions.getImageOnLoading());
					}
				}
				CloudDownloadTask task = new CloudDownloadTask(
						urix, TcpManager.getInstance().getConfig().getTermType(), 1,
						0, 0, TcpManager.getInstance().getConfig().getAppId(), imagePath,
						"xixin", new ImageLoadCallback(this, displayOptions,
								imageView, imagePath, loader, size, listener, urix));
				if(useKey)
					task.setImageSize(size.getWidth(), size.getHeight());
				
				loadingPaths.add(imagePath);
				TcpManager.getInstance().addTask(task);
			}
		} else {
			loader.displayImage(urix, new ImageViewAware(imageView), size,
					options, listener);
		}
		return bitmap;
	}

	/**
	 * Paths of downloads started by the display methods. The list is synchronized because paths
	 * are added on the caller's thread and removed in callbacks and handler tasks. As a list it
	 * can hold duplicates, and each remove drops one copy.
	 */
	List<String> loadingPaths;

	/**
	 * Linear scan; true while at least one copy of the path is listed.
	 */
	private boolean isLoading(String imagePath) {
		return loadingPaths.indexOf(imagePath) != -1;
	}

	/**
	 * Shared by every callback to move listener work onto the thread that created the manager.
	 */
	Handler handler;

	/**
	 * Loads without a view. This method never adds to loadingPaths, and extra travels as
	 * the download task's tag.
	 */
	public Bitmap loadImage(final String uri, ImageSize size,
			DisplayOptions options, final SimpleImageListener listener, final Object extra) {
		final ImageLoader loader = ImageLoader.getInstance();
		Bitmap bitmap = null;
		// Without a size, both bounds are Integer.MAX_VALUE, and that size also goes into the
		// memory cache key.
		if (size == null) {
			size = new ImageSize(Integer.MAX_VALUE,
					Integer.MAX_VALUE);
		}

		if (AddressDatabase.isCloudAddress(uri)) {
			String imagePath = getImagePath(uri);
			// Options join the key only when non-null and asking for it; the fallback options are
			// chosen after the lookup, so they never add text here.
			String memoryCacheKey = MemoryCacheUtils.generateKey("file://" + imagePath, size);
			if (options != null
					&& (options.isAppendToCacheKey())) {
				memoryCacheKey += options;
			}
			if (options != null && options.isRefreshMemoryCache()) {
				loader.getMemoryCache().remove(memoryCacheKey);
			}

			bitmap = loader.getMemoryCache().get(memoryCacheKey);
			final DisplayOptions displayOptions = options != null ? options
					: fallbackDisplayOptions;
			// Same test as the display methods. Since this method never lists its own paths, a
			// file is skipped only while a display method has that path listed.
			if (new File(imagePath).exists() && !isLoading(imagePath) || bitmap != null) {
				bitmap = loader.loadImage("file://" + imagePath,
						size, displayOptions, listener, extra);
			} else {
				// No placeholder is shown because there is no view; LocalImageCallback loads the
				// file once the download succeeds.
				CloudDownloadTask task = new CloudDownloadTask(
						uri, TcpManager.getInstance().getConfig().getTermType(), 1,
						0, 0, TcpManager.getInstance().getConfig().getAppId(), imagePath,
						"xixin", new LocalImageCallback(this, loader, imagePath,
								size, displayOptions, listener, uri));
				task.setTag(extra);
				TcpManager.getInstance().addTask(task);
			}
		} else {
			// For a non-cloud uri, the loader's own result is returned.
			bitmap = loader.loadImage(uri, size, options, listener,
					extra);
		}
		return bitmap;
	}

	/**
	 * The same generator names files here and in the loader's disk cache.
	 */
	private FileNameGenerator fileNameGenerator;
	
	private DisplayOptions defaultDisplayOptions;
	
	private DisplayOptionsBuilder defaultOptions;
	private DisplayOptionsBuilder fallbackOptions;
	/**
	 * Used whenever a cloud-uri call receives null options.
	 */
	private DisplayOptions fallbackDisplayOptions;

	/**
	 * Queues a download to the uri's cache file without checking memory, disk or loadingPaths, and
	 * never lists the path. The listener hears success, progress and failure through
	 * DownloadCallback's tasks.
	 */
	public void downloadImage(final String uri,
			final SimpleImageListener listener) {
		final String imagePath = getImagePath(uri);
		CloudDownloadTask task = new CloudDownloadTask(
				uri, TcpManager.getInstance().getConfig().getTermType(), 1,
				0, 0, TcpManager.getInstance().getConfig().getAppId(), imagePath,
				"xixin", new DownloadCallback(this, listener, imagePath, uri));
		TcpManager.getInstance().addTask(task);
	}
}
