/*
 * Renders HomeWorkTypeMenu's items in its grid, one inflated cell per item with an icon and a
 * title. Cells are reused through a MenuViewHolder stored as the view tag. The holder also records
 * the item id, so the menu's click handler can read it back from the clicked view.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

	final HomeWorkTypeMenu menu;

	private final Context context;
	private List<MenuItem> items;

	public MenuItemAdapter(HomeWorkTypeMenu menu, Context context,
			List<MenuItem> items) {
		super();
		this.menu = menu;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the item's own id, not the position. The two match only while ids equal list
		// indices.
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder = null;
		// A new cell and holder are made only when the grid offers no view to recycle. Otherwise
		// the holder is taken from the tag, so every recycled view must have come from this
		// method.
		if (convertView == null) {
			convertView = View.inflate(context,
					LayoutIds.item_homework_class_menu, null);
			holder = new MenuViewHolder(menu);
			holder.icon = (ImageView) convertView
					.findViewById(ViewIds.item_book_icon);
			holder.title = (TextView) convertView
					.findViewById(ViewIds.item_book_title);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		MenuItem item = items.get(position);
		holder.icon.setImageResource(item.getIconRes());
		holder.title.setText(item.getTitle());
		// Set on every bind, because a recycled holder still carries the id of the item it showed
		// before.
		holder.id = item.getId();
		return convertView;
	}

}
