/*
 * Holds one popup row's title and icon resource id; PopupMenuAdapter shows the icon left of the
 * title.
 */
package com.caldario.xixinbase.widget;

public class PopupMenuItem {
	
	private int iconRes;
	
	private String title;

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

}
