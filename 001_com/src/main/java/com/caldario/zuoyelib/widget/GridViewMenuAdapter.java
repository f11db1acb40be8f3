/*
 * Feeds the selector's items into a grid. Each cell is inflated once and keeps its holder as the
 * view tag, and every bind sets the label text and a selected or unselected background from the
 * item.
 */
package com.caldario.zuoyelib.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

public class GridViewMenuAdapter extends BaseAdapter {

	final GridViewMenuSelector selector;

	public GridViewMenuAdapter(GridViewMenuSelector selector) {
		super();
		this.selector = selector;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid; getItem and getView read the list without this check.
		return selector.items != null ? selector.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return selector.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(selector.getContext(),
					LayoutIds.item_gridview_menu_layout, null);
			holder = new GridViewHolder(selector);
			holder.label = (TextView) convertView
					.findViewById(ViewIds.gridview_item_tv);
			convertView.setTag(holder);
		} else {
			// Recycled cells already carry a holder, so the label lookup is skipped.
			holder = (GridViewHolder) convertView.getTag();
		}
		final GridMenuItem gridMenuItem = selector.items
				.get(position);
		holder.label.setText(gridMenuItem.getLabel());
		holder.item = gridMenuItem;
		// Both branches set a background, so a recycled cell never keeps the previous item's look.
		if (holder.item.isSelected()) {
			holder.label.setBackgroundResource(DrawableRes.class_selected_bg);
		} else {
			holder.label.setBackgroundResource(DrawableRes.class_selecte_bg);
		}
		return convertView;
	}
}
