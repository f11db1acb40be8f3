package com.caldario.zuoyelib.widget.flowview;

/**
 * The data for one menu cell: the icon URL loaded into the cell, and whether the cell shows its
 * selected frame.
 */
public interface MenuItem {
	
	/**
	 * menu selected if highlighted
	 */
	boolean isSelectedMenu();
	
	/**
	 * get menu icon url
	 */
	String getMenuIconUrl();
}
