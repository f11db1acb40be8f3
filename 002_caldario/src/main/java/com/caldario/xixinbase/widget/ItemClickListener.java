package com.caldario.xixinbase.widget;

/**
 * Told which item of a widget was tapped.
 */
public interface ItemClickListener {
	void onItemClick(int position);
}
