/*
 * Callback receiving the selected item as a plain Object.
 */
package com.caldario.xixinbase.widget;

public interface OnItemSelectListener {
	public abstract void onSelect(Object item);
}
