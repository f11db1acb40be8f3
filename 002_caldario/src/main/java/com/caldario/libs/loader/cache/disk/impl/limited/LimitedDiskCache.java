package com.caldario.libs.loader.cache.disk.impl.limited;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Disk cache in a folder, limited in bytes and in file count (least recently used go first).
 * When the folder can't hold the limited cache's journal, files are kept without a limit.
 */
public class LimitedDiskCache implements DiskCache {
	private final DiskCache cache;

	public LimitedDiskCache(File cacheDir, FileNameGenerator fileNameGenerator, long maxSize, int maxFileCount) {
		DiskCache limited;
		try {
			cacheDir.mkdirs();
			limited = new LruDiskCache(cacheDir, null, fileNameGenerator, maxSize, maxFileCount);
		} catch (IOException e) {
			limited = new UnlimitedDiskCache(cacheDir, null, fileNameGenerator);
		}
		cache = limited;
	}

	@Override
	public File getDirectory() {
		return cache.getDirectory();
	}

	@Override
	public File get(String imageUri) {
		return cache.get(imageUri);
	}

	@Override
	public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
		return cache.save(imageUri, imageStream, listener);
	}

	@Override
	public boolean save(String imageUri, Bitmap bitmap) throws IOException {
		return cache.save(imageUri, bitmap);
	}

	@Override
	public boolean remove(String imageUri) {
		return cache.remove(imageUri);
	}

	@Override
	public void close() {
		cache.close();
	}

	@Override
	public void clear() {
		cache.clear();
	}
}
