/*
 * Per-cell cache of the label view and the item it shows, kept in the cell's tag for reuse.
 */
package com.caldario.zuoyelib.widget;

import android.widget.TextView;

public class GridViewHolder {

	final GridViewMenuSelector selector;

	public TextView label;
	public GridMenuItem item;

	public GridViewHolder(GridViewMenuSelector selector) {
		super();
		this.selector = selector;
	}

}
