package com.caldario.zuoyelib.widget;

/**
 * One row of a PopMenu: its text and an optional icon on the left (0 for none).
 */
public class PopMenuItem {

	private String title;

	private int iconRes;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIconRes() {
		return iconRes;
	}
}
