/*
 * Builds each popup menu row as a text view showing the item's title with a left icon, reusing
 * recycled rows. The row layout follows the owning PopMenu's centerText flag, and a row background
 * is applied only when backgroundColor is nonzero.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

import java.util.List;

final class PopMenuAdapter extends BaseAdapter {

	final PopMenu popMenu;
	private Context context;
	private List<PopMenuItem> items;

	public PopMenuAdapter(PopMenu menu, Context context, List<PopMenuItem> items) {
		super();
		this.popMenu = menu;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list or a position at or past the end returns null instead of throwing.
		if (items != null && position < items.size()) {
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
		if (convertView == null) {
			convertView = View.inflate(context, LayoutIds.popmenu_item, null);
		}
		PopMenuItem item = items.get(position);
		TextView tv = (TextView) convertView.findViewById(ViewIds.tv_popmenu);
		tv.setText(item.getTitle());
		// An icon resource of 0 leaves the left side without a drawable.
		tv.setCompoundDrawablesWithIntrinsicBounds(
				item.getIconRes(), 0, 0, 0);	
		if (popMenu.centerText) {
			tv.setLayoutParams(
					new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 
							LinearLayout.LayoutParams.WRAP_CONTENT));
			tv.setGravity(Gravity.CENTER);
		}
		if (backgroundColor != 0)
			convertView.setBackgroundColor(backgroundColor);
		return convertView;
	}
	
	/**
	 * Starts at 0, which getView treats as keeping the row layout's own background.
	 */
	private int backgroundColor = 0;
}
