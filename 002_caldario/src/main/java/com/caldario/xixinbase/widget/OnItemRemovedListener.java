package com.caldario.xixinbase.widget;

/**
 * Told which item was removed from a widget.
 */
public interface OnItemRemovedListener {
	void onItemRemoved(int position);
}
