package com.caldario.xixinbase.ui;

/**
 * With no album to read, the album button shows the plain placeholder.
 */
class CameraThumbnailFallbackUpdater implements Runnable {
	final CameraThumbnailLoader loader;

	CameraThumbnailFallbackUpdater(CameraThumbnailLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.activity.sourceView.setImageResource(com.caldario.xixinbase.R.drawable.base_image_default);
	}
}
