/*
 * Runnable that shows the request's session-history avatar URL in its ImageView through the shared
 * ImageLoader, using app-wide display options and loading listener.
 */
package com.caldario.xixinbase.util;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;

class AvatarLoadTask implements Runnable {
	AvatarRequest request;
	AvatarLoader loader;

	AvatarLoadTask(AvatarLoader loader, AvatarRequest request) {
		this.request = request;
		this.loader = loader;
	}

	@Override
	public void run() {
		ImageLoader.getInstance().displayImage(request.history.getAvatar(), new ImageViewAware(request.imageView), AppConfig.displayOptions, AppConfig.getLoadingListener(), null);
	}
}
