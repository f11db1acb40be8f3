package com.caldario.libs.loader.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.loader.image.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * The libraries' image loader. Loading, decoding and the memory and disk caches are Universal
 * Image Loader's; this class keeps the libraries' call forms (target size before options, the
 * listener told the view or the caller's extra, the cached bitmap returned at once when held).
 */
public class ImageLoader {
	private static volatile ImageLoader instance;

	private final com.nostra13.universalimageloader.core.ImageLoader engine = com.nostra13.universalimageloader.core.ImageLoader
			.getInstance();

	public ImageLoaderConfiguration configuration;

	protected ImageLoader() {
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null)
					instance = new ImageLoader();
			}
		}
		return instance;
	}

	public synchronized void init(ImageLoaderConfiguration configuration) {
		if (this.configuration == null) {
			this.configuration = configuration;
			engine.init(configuration.config);
		}
	}

	public boolean isInited() {
		return engine.isInited();
	}

	public boolean isInitialized() {
		return isInited();
	}

	public MemoryCache getMemoryCache() {
		return engine.getMemoryCache();
	}

	public void clearMemoryCache() {
		engine.clearMemoryCache();
	}

	public void pause() {
		engine.pause();
	}

	public void resume() {
		engine.resume();
	}

	public void stop() {
		engine.stop();
	}

	public void destroy() {
		engine.destroy();
		configuration = null;
	}

	/**
	 * Starts loading uri into the view (at the given target size when not null) and returns the
	 * bitmap already in the memory cache for it, or null.
	 */
	public Bitmap displayImage(String uri, ImageAware imageAware, ImageSize size, DisplayOptions options,
			ImageLoadingListener listener) {
		ImageSize target = size;
		if (target == null && configuration != null)
			target = new ImageSize(ImageSizeUtils.defineTargetSizeForView(imageAware, configuration.getMaxImageSize()));
		Bitmap cached = target == null || uri == null || uri.isEmpty() ? null
				: getMemoryCache().get(MemoryCacheUtils.generateKey(uri, target));
		Relay relay = listener == null ? null : new Relay(listener, null);
		engine.displayImage(uri, imageAware, options == null ? null : options.getOptions(), target, relay, relay);
		return cached;
	}

	/** UIL's form: the progress listener hears onProgressUpdate. */
	public Bitmap displayImage(String uri, ImageAware imageAware, DisplayOptions options, ImageLoadingListener listener,
			ImageLoadingListener progressListener) {
		if (progressListener == null || progressListener == listener)
			return displayImage(uri, imageAware, (ImageSize) null, options, listener);
		return displayImage(uri, imageAware, (ImageSize) null, options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				if (listener != null)
					listener.onLoadingStarted(imageUri, view);
			}

			@Override
			public void onLoadingFailed(String imageUri, Object view, FailReason failReason) {
				if (listener != null)
					listener.onLoadingFailed(imageUri, view, failReason);
			}

			@Override
			public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {
				if (listener != null)
					listener.onLoadingComplete(imageUri, view, loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				if (listener != null)
					listener.onLoadingCancelled(imageUri, view);
			}

			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				progressListener.onProgressUpdate(imageUri, view, current, total);
			}
		});
	}

	public Bitmap displayImage(String uri, ImageView imageView, ImageSize size, DisplayOptions options,
			ImageLoadingListener listener) {
		return displayImage(uri, new ImageViewAware(imageView), size, options, listener);
	}

	public Bitmap displayScaledImage(String uri, ImageAware imageAware, ImageSize size, DisplayOptions options,
			ImageLoadingListener listener) {
		return displayImage(uri, imageAware, size, options, listener);
	}

	public Bitmap displayImage(String uri, ImageAware imageAware, DisplayOptions options,
			ImageLoadingListener listener) {
		return displayImage(uri, imageAware, (ImageSize) null, options, listener);
	}

	public Bitmap displayImage(String uri, ImageView imageView, DisplayOptions options, ImageLoadingListener listener) {
		return displayImage(uri, new ImageViewAware(imageView), (ImageSize) null, options, listener);
	}

	public Bitmap displayImage(String uri, ImageAware imageAware, DisplayOptions options) {
		return displayImage(uri, imageAware, (ImageSize) null, options, null);
	}

	public Bitmap displayImage(String uri, ImageView imageView, DisplayOptions options) {
		return displayImage(uri, new ImageViewAware(imageView), (ImageSize) null, options, null);
	}

	public Bitmap displayImage(String uri, ImageView imageView) {
		return displayImage(uri, new ImageViewAware(imageView), (ImageSize) null, null, null);
	}

	/**
	 * Loads uri without a view; the listener hears of it with extra in the view's place. Options
	 * built with loadSync(true) load on the calling thread and tell the listener before returning.
	 */
	public Bitmap loadImage(String uri, ImageSize size, DisplayOptions options, ImageLoadingListener listener,
			Object extra) {
		ImageSize target = size != null ? size
				: configuration != null ? new ImageSize(configuration.getMaxImageSize()) : null;
		if (options != null && options.isLoadSync()) {
			if (listener != null)
				listener.onLoadingStarted(uri, (View) null);
			Bitmap bitmap = engine.loadImageSync(uri, target, options.getOptions());
			if (listener != null) {
				if (bitmap != null)
					listener.onLoadingComplete(uri, extra, bitmap);
				else
					listener.onLoadingFailed(uri, extra,
							new FailReason(FailReason.FailType.DECODING_ERROR, null));
			}
			return bitmap;
		}
		Bitmap cached = target == null || uri == null || uri.isEmpty() ? null
				: getMemoryCache().get(MemoryCacheUtils.generateKey(uri, target));
		Relay relay = listener == null ? null : new Relay(listener, extra);
		engine.loadImage(uri, target, options == null ? null : options.getOptions(), relay, relay);
		return cached;
	}

	public Bitmap loadImage(String uri, ImageSize size, DisplayOptions options, ImageLoadingListener listener) {
		return loadImage(uri, size, options, listener, null);
	}

	public Bitmap loadImage(String uri, DisplayOptions options, ImageLoadingListener listener) {
		return loadImage(uri, null, options, listener, null);
	}

	public Bitmap loadImage(String uri, ImageLoadingListener listener) {
		return loadImage(uri, null, null, listener, null);
	}

	/** Hands the engine's events on in the libraries' listener form. */
	private static class Relay implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener,
			ImageLoadingProgressListener {
		private final ImageLoadingListener listener;
		private final Object extra;

		Relay(ImageLoadingListener listener, Object extra) {
			this.listener = listener;
			this.extra = extra;
		}

		private Object target(View view) {
			return extra != null ? extra : view;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			listener.onLoadingStarted(imageUri, view);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				com.nostra13.universalimageloader.core.assist.FailReason failReason) {
			listener.onLoadingFailed(imageUri, target(view), new FailReason(failReason.getType(), failReason.getCause()));
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			listener.onLoadingComplete(imageUri, target(view), loadedImage);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			listener.onLoadingCancelled(imageUri, view);
		}

		@Override
		public void onProgressUpdate(String imageUri, View view, int current, int total) {
			listener.onProgressUpdate(imageUri, view, current, total);
		}
	}
}
