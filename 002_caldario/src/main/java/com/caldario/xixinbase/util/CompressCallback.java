/*
 * Callback base with empty methods; ImageCompressor.compressImage calls the single-path or failure
 * method, and CompressPathsTask calls the array method.
 */
package com.caldario.xixinbase.util;

public class CompressCallback {
	/**
	 * @param compressedPath
	 *            压缩后存放的路径
	 */
	public void compressSingelPathSuccessed(String compressedPath) {
		
	}

	/**
	 * @param compressedPaths
	 *            压缩后存放的路径
	 */
	public void compressPathArraysSuccessed(String compressedPaths[]) {

	}

	public void failed() {

	}
}
