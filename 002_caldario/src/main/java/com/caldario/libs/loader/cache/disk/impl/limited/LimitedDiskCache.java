package com.caldario.libs.loader.cache.disk.impl.limited;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Disk cache in a folder, each image in the file the name generator names (the image manager
 * reads them there), limited in bytes and in file count: after a save the least recently
 * written files go first.
 */
public class LimitedDiskCache extends BaseDiskCache {
	private final long maxSize;
	private final int maxFileCount;

	public LimitedDiskCache(File cacheDir, FileNameGenerator fileNameGenerator, long maxSize, int maxFileCount) {
		super(cacheDir, null, fileNameGenerator);
		cacheDir.mkdirs();
		this.maxSize = maxSize;
		this.maxFileCount = maxFileCount;
	}

	@Override
	public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
		boolean saved = super.save(imageUri, imageStream, listener);
		trim();
		return saved;
	}

	@Override
	public boolean save(String imageUri, Bitmap bitmap) throws IOException {
		boolean saved = super.save(imageUri, bitmap);
		trim();
		return saved;
	}

	private synchronized void trim() {
		File[] files = getDirectory().listFiles();
		if (files == null)
			return;
		Arrays.sort(files, Comparator.comparingLong(File::lastModified));
		long size = 0;
		for (File file : files)
			size += file.length();
		int count = files.length;
		for (int i = 0; i < files.length - 1 && ((maxSize > 0 && size > maxSize) || (maxFileCount > 0 && count > maxFileCount)); i++) {
			size -= files[i].length();
			count--;
			files[i].delete();
		}
	}
}
