package com.caldario.media.libs.storage;

import android.os.Environment;

import java.io.File;

/** Where the media libraries keep their files: caldario/media on the storage card. */
public class SDCardPath {
	public static String getSDMediaPath() {
		File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
		File dir = new File(root, "caldario/media");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
