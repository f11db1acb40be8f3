package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * A folder of pictures on the device: its path, first picture and count.
 */
public class ImageAlbum implements Serializable {
	private static final long serialVersionUID = 1L;

	private String dir;
	private String firstImagePath;
	private int count;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
