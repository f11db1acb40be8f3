package com.caldario.xixinbase.util;

/** One row of a share dialog: icon, title and the kind of share it starts. */
public class ShareItem {
	private int iconRes;
	private String title;
	private int type;

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
