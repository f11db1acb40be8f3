package com.caldario.xixinbase.modules.friendcircle.bean;

import com.caldario.xixinbase.modules.friendcircle.photo.IntPair;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The media of a post. Type 1 pictures, 2 voice, 3 video, 4 shared article.
 */
public class Resource implements Serializable {
	private static final long serialVersionUID = 1L;

	private int type;
	private ArrayList<Url> urlList;
	private String title;
	private int playTime;
	private long size;
	private IntPair bitmapSize;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ArrayList<Url> getUrlList() {
		return urlList;
	}

	public void setUrlList(ArrayList<Url> urlList) {
		this.urlList = urlList;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPlayTime() {
		return playTime;
	}

	public void setPlayTime(int playTime) {
		this.playTime = playTime;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public IntPair getBitmapSize() {
		return bitmapSize;
	}

	public void setBitmapSize(IntPair bitmapSize) {
		this.bitmapSize = bitmapSize;
	}
}
