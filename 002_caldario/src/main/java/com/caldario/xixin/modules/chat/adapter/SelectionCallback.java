/*
 * Receives a grid position, its new selected state and a result mode code.
 */
package com.caldario.xixin.modules.chat.adapter;

public interface SelectionCallback {
	void onSelectionChanged(int position, boolean selected, int resultMode);
}
