/*
 * Draws each PopupMenuItem of a PopupMenu as one text row with its icon on the left. The row is
 * stretched and centered when the menu's fullWidth flag is set.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;

import java.util.List;

final class PopupMenuAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<PopupMenuItem> items;
	
	private int textColor;
	
	private boolean useTextColor = false;
	
	final PopupMenu menu;

	/**
	 * The raw List is stored as it is; each element must be a PopupMenuItem, or the cast in
	 * getView fails.
	 */
	public PopupMenuAdapter(PopupMenu menu, Context context, List items) {
		super();
		this.menu = menu;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null instead of throwing.
		if(items != null && position < items.size()) {
			return items.get(position);
		}
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row skips the inflate, and its text and icon are set again below.
		if(convertView == null) {
			convertView = View.inflate(context, LayoutRes.popmenu_item, null);
		}
		
		PopupMenuItem item = items.get(position);
		TextView textView = (TextView) convertView.findViewById(ViewIds.tv_popmenu);		
		textView.setText(item.getTitle());		
		// An icon id of 0 leaves the row without an icon.
		textView.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
		if(menu.fullWidth) {
			textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			textView.setGravity(Gravity.CENTER);
		}
		// Overrides the layout's text color only when useTextColor is true.
		if(useTextColor) {
			textView.setTextColor(textColor);
		}		
		
		return convertView;
	}
}
