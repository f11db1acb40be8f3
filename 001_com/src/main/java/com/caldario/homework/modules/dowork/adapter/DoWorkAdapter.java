/*
 * Lists homework entries, each row showing the publisher name, the effective date and the work
 * name. clear, addWorks and removeWork change the constructor's list in place. Each calls
 * notifyDataSetChanged only when something changed, so the caller and the view share that list.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.libs.utils.DateUtils;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

import java.util.List;

public class DoWorkAdapter extends BaseAdapter {

	private Context context;
	private List<DoWorkInfo> works;

	public DoWorkAdapter(Context context, List<DoWorkInfo> works) {
		super();
		this.context = context;
		this.works = works;
	}

	@Override
	public int getCount() {
		// works must be non-null; only clear guards against null.
		return works.size();
	}

	@Override
	public Object getItem(int position) {
		return works.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 清空列表
	 */
	public void clear() {
		// Clearing an already empty list skips the refresh.
		if (works != null && !works.isEmpty()) {
			works.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * 添加多个作业
	 * @param works
	 */
	public void addWorks(List<DoWorkInfo> works) {
		// A null argument is ignored. The stored list must be non-null.
		if (works != null) {
			this.works.addAll(works);
			notifyDataSetChanged();
		}
	}
	
	public void removeWork(DoWorkInfo work) {
		// remove matches by equals and drops only the first match. The view refreshes only if an
		// element was actually removed.
		if (work != null && works.remove(work)) {
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DoWorkItemHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.do_work_item, null);
			holder = new DoWorkItemHolder();

			holder.assignNameText = (TextView) convertView.findViewById(R.id.doWorkAssignName);
			holder.timeText = (TextView) convertView.findViewById(R.id.doWorkTime);
			holder.nameText = (TextView) convertView.findViewById(R.id.doWorkName);

			convertView.setTag(holder);
		} else {
			holder = (DoWorkItemHolder) convertView.getTag();
		}
		DoWorkInfo info = works.get(position);
		holder.assignNameText.setText(info.getPublishUserName());
		// The effective date is scaled from seconds to milliseconds. The long literal makes the
		// product a long, so 1,500,000,000 seconds becomes 1,500,000,000,000 ms without int
		// overflow.
		holder.timeText.setText(DateUtils.formatDate(info.getEffectiveDate() * 1000L));
		holder.nameText.setText(info.getWorkName());

		return convertView;
	}

}
