package com.caldario.xixinbase.modules.friendcircle.bean;

import java.io.Serializable;

/**
 * One file of a post's resource: its address and, for pictures and articles, a thumbnail.
 */
public class Url implements Serializable {
	private static final long serialVersionUID = 1L;

	private String url;
	private String thumbnail;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
