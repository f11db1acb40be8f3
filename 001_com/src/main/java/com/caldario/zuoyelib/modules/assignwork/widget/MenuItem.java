/*
 * One entry of the homework-type grid: icon resource, title and id, where the id is the index
 * HomeWorkTypeMenu assigns. It also keeps a reference to the menu that built it.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

class MenuItem {
	
	final HomeWorkTypeMenu menu;
	
	MenuItem(HomeWorkTypeMenu menu) {
		this.menu = menu;
	}

	private int iconRes;

	private String title;

	private int id;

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

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
