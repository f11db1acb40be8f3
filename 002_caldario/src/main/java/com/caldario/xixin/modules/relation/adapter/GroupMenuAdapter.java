/*
 * Lays out group menu entries as square tiles for a three-column grid. The constructor computes a
 * single tile size from the screen width, and getView fixes each new tile's height to it and sets
 * the menu name. setItemBackground then picks a corner or edge background by position, so that
 * nine tiles form a framed 3x3 block.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.relation.bean.GroupMenu;

import java.util.List;

public class GroupMenuAdapter extends BaseAdapter {
	private List<GroupMenu> menus;
	private LayoutInflater inflater;
	private int itemSize;
	
	public GroupMenuAdapter(List<GroupMenu> menus, Context context){
		this.menus = menus;
		inflater = LayoutInflater.from(context);
		// Screen width minus 20 dp, split three ways. For example, a 1080 px screen where 20 dp is
		// 60 px gives (1080 - 60) / 3 = 340 px.
		itemSize = (DeviceUtils.getScreenWidth() - DeviceUtils.dipToPx(20.0F)) / 3;
	}
	
	@Override
	public int getCount() {

		// menus must be non-null, since its size is read directly.
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupMenuViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.adapter_choose_group_type_item, null);
			viewHolder = new GroupMenuViewHolder(this);
			viewHolder.menuText = (TextView) convertView
					.findViewById(R.id.create_group_menu_item_tv);
			ViewGroup.LayoutParams layoutParams = viewHolder.menuText.getLayoutParams();
			// The height is set only when a tile is inflated; a recycled tile keeps it, and the
			// value is the same for every tile.
			layoutParams.height = itemSize;
			viewHolder.menuText.setLayoutParams(layoutParams);
			convertView.setTag(viewHolder);
		}
		if (position < menus.size()) {
			viewHolder = (GroupMenuViewHolder) convertView.getTag();
			GroupMenu menu = menus.get(position);
			viewHolder.menuText.setText(menu.getName());
			setItemBackground(position, viewHolder.menuText);
		}
		return convertView;
	}

	private void setItemBackground(int position, View item) {
		// Positions 0 to 8 each get a background; any position from 9 on keeps its current
		// background.
		if (position == 0) {
			item.setBackgroundResource(R.drawable.add_group_left_top_bg);
		} else if (position == 1 || position == 3 || position == 5
				|| position == 7) {
			item.setBackgroundResource(R.drawable.add_group_left_middle_bg);
		} else if (position == 2) {
			item.setBackgroundResource(R.drawable.add_group_right_top_bg);
		} else if (position == 4) {
			item.setBackgroundResource(R.drawable.add_group_middle_bg);
		} else if (position == 6) {

			item.setBackgroundResource(R.drawable.add_group_left_bottom_bg);
		} else if (position == 8) {
			item.setBackgroundResource(R.drawable.add_group_right_bottom_bg);
		}

	}
}
