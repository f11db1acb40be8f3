package com.caldario.libs.loader.utils;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/** Keys of the loader's memory cache. */
public final class MemoryCacheUtils {
	private MemoryCacheUtils() {
	}

	public static String generateKey(String imageUri, ImageSize targetSize) {
		return com.nostra13.universalimageloader.utils.MemoryCacheUtils.generateKey(imageUri, targetSize);
	}
}
