/*
 * Background job for ImageCompressor.compressImages: it compresses each path in turn, writes each
 * result back into the caller's array, and then passes that same array to the callback.
 */
package com.caldario.xixinbase.util;

import android.util.Log;

final class CompressPathsTask implements Runnable {
	final String[] paths;
	final CompressCallback callback;

	CompressPathsTask(String[] paths, CompressCallback callback) {
		this.paths = paths;
		this.callback = callback;
	}

	public void run() {
		for (int i = 0; i < paths.length; i++) {
			try {
				// A path whose compression throws keeps its source path, and the loop moves on to
				// the next one; the callback is still called afterwards.
				paths[i] = ImageCompressor.compressFile(paths[i]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (callback != null) {
			Log.i("nova", paths[0] + "压缩成功");
			callback.compressPathArraysSuccessed(paths);
		}
	}
}
