package com.caldario.xixinbase.modules.friendcircle.widget;

/**
 * Told which picture of a MultyPicView was tapped, with all of its addresses.
 */
public interface ItemClickListener {
	void onItemClick(int position, String[] urls);
}
