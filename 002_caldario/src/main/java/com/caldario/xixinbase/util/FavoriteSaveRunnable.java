package com.caldario.xixinbase.util;

import android.content.Context;

import com.caldario.libs.utils.FileUtils;

import java.io.File;

/**
 * Copies a picture (a downloaded one's cache file) into the pictures folder.
 */
class FavoriteSaveRunnable implements Runnable {
	final String url;
	final Context context;

	FavoriteSaveRunnable(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	@Override
	public void run() {
		String source = url.startsWith("/") ? url : ImageLoadManager.getInstance().getFilePath(url);
		if (source == null || !new File(source).exists())
			return;
		try {
			FileUtils.copyFile(source, new File(FileStorage.getPictureDir(), "IMG_" + System.currentTimeMillis() + ".jpg")
					.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
