package com.caldario.libs.loader.image.listener;

import com.caldario.libs.loader.image.ImageLoader;

/** Pauses loading while a list scrolls (the engine's PauseOnScrollListener). */
public class PauseOnScrollListener extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {
	public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), pauseOnScroll, pauseOnFling);
	}
}
