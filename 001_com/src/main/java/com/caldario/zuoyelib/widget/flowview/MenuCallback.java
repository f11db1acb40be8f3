package com.caldario.zuoyelib.widget.flowview;

/**
 * Receives clicks from MenuFlowViewPager. info is the cell's MenuItem, and position is the cell's
 * index within its own page, not across all pages.
 */
public interface MenuCallback {
	
	/**
	 * menu item on click
	 * @param info
	 * @param position
	 */
	void onMenuItemClick(Object info,int position);
	
	/**
	 * menu item on long click
	 * @param info
	 * @param position
	 */
	void onMenuItemLongClick(Object info,int position);
}
