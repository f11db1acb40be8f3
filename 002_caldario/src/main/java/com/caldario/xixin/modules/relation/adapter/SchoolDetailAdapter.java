/*
 * Shows a plain list of school names, one TextView per row, recycling rows through a
 * SchoolDetailViewHolder kept in the view tag. The list is held by reference, and a null list
 * shows no rows.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.SchoolDetail;

import java.util.List;

public class SchoolDetailAdapter extends BaseAdapter {

	private List<SchoolDetail> schoolDetails;
	private Context context;

	public SchoolDetailAdapter(Context context, List<SchoolDetail> users) {
		this.context = context;
		this.schoolDetails = users;
	}

	@Override
	public int getCount() {
		return null == schoolDetails ? 0 : schoolDetails.size();
	}

	@Override
	public Object getItem(int position) {
		// Only getCount guards against a null list. getItem and getView expect a non-null list and
		// a position below getCount.
		return schoolDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolDetailViewHolder holder = null;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.set_school_item, null);
			holder = new SchoolDetailViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.change_school_tv);
			convertView.setTag(holder);
		} else {
			holder = (SchoolDetailViewHolder) convertView.getTag();
		}

		holder.nameView.setText(schoolDetails.get(position).getSchoolName());
		return convertView;
	}
}
