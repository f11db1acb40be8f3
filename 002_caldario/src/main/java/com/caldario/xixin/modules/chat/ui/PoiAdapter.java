/*
 * List adapter over the activity's poiList. Each row shows a place name and address, and outside
 * search mode a check mark on the row at selectedIndex. It reads the activity's list on every
 * call, so callers must notify or replace the adapter after changing poiList. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.caldario.tp.mobile.R;

class PoiAdapter extends BaseAdapter {

	final MyLocationActivity activity;
	
	PoiAdapter(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.poiList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder(activity);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.adapter_item_mylocation, null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.addressView = (TextView) convertView
					.findViewById(R.id.tv_addr);
			viewHolder.checkView = (ImageView) convertView
					.findViewById(R.id.iv_ok);
			// Stores the layout's own gravity in the tag, so a row reused after a centred
			// no-results row can restore it.
			viewHolder.nameView.setTag(viewHolder.nameView.getGravity());
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		// The check is hidden first, so a recycled row keeps no stale check and no row shows one
		// in search mode.
		viewHolder.checkView.setVisibility(View.GONE);

		if (!activity.isSearchMode) {
			if (position == activity.selectedIndex) {
				viewHolder.checkView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkView.setVisibility(View.GONE);
			}
		}

		PoiInfo info = activity.poiList.get(position);

		viewHolder.nameView.setText(info.name);
		viewHolder.addressView.setText(info.address);

		// A placeholder row named "无搜索结果" (no search results) is centred, with its address and
		// check hidden.
		if ("无搜索结果".equals(info.name)) {
			viewHolder.nameView.setGravity(Gravity.CENTER);
			viewHolder.addressView.setVisibility(View.GONE);
			viewHolder.checkView.setVisibility(View.GONE);
		} else {
			// Restores the gravity saved at inflation.
			viewHolder.nameView.setGravity((Integer) viewHolder.nameView.getTag());
			viewHolder.addressView.setVisibility(View.VISIBLE);
		}

		return convertView;
		
	}

}
