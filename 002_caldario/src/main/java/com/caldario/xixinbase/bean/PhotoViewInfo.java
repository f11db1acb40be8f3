package com.caldario.xixinbase.bean;

import android.graphics.Rect;
import java.io.Serializable;

/**
 * A picture shown in the gallery popup: its id, address and where it sat on screen.
 */
public class PhotoViewInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String url;
	private Rect rect;

	public PhotoViewInfo() {
	}

	public PhotoViewInfo(String id, String url) {
		this.id = id;
		this.url = url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Rect getRect() {
		return rect;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}
}
