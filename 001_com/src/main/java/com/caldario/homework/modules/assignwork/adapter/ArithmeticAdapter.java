/*
 * Feeds a list of ArithmeticInfo entries to a list view, one row per entry. Each row shows the
 * entry's data as a title and its selected flag in a check box. getView inflates a row once and
 * caches its views in an ArithmeticViewHolder stored as the row tag. A reused row is only rebound
 * through bindView.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.assignwork.bean.ArithmeticInfo;

import java.util.List;

public class ArithmeticAdapter extends BaseAdapter {
	private Context context;
	private List<ArithmeticInfo> arithmetics;
	
	public ArithmeticAdapter(Context context, List<ArithmeticInfo> arithmetics) {
		this.context = context;
		this.arithmetics = arithmetics;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view never asks getItem or getView for a
		// position.
		return arithmetics != null ? arithmetics.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return arithmetics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArithmeticViewHolder holder = null;
		
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_arithmetic_layout, null);
			holder = new ArithmeticViewHolder(this);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_arithmetic_cbox);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_arithmetic_title);
			convertView.setTag(holder);
		} else {
			holder = (ArithmeticViewHolder) convertView.getTag();
		}
		
		ArithmeticInfo arithmeticInfo = arithmetics.get(position);
		bindView(holder, arithmeticInfo);
		return convertView;
	}
	
	private void bindView(ArithmeticViewHolder holder, ArithmeticInfo arithmeticInfo) {
		holder.titleView.setText(arithmeticInfo.getData());
		holder.checkBox.setChecked(arithmeticInfo.isSelected());
	}
	
	
}
