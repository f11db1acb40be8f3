/*
 * Shows homework as an expandable list: each DoWorkInfo is a group, and its work resources
 * (DoWorkDetail) are the children. Groups of work type 103 show their name, date and a read or
 * submitted status; the root view of any other group is hidden. Children use one of two layouts,
 * chosen by getChildType from the module id. Each child's background comes from its place within
 * the group, so the rows join into one block. clear and addGroups change the constructor's list in
 * place and refresh the view.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.libs.utils.DateUtils;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

import java.util.List;

public class DoWorkExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<DoWorkInfo> groups;

	public DoWorkExpandableAdapter(Context context, List<DoWorkInfo> groups) {
		super();
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		// A null list gives no groups, and getGroup then returns null.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose resources are null counts as having no children.
		List<DoWorkDetail> details = groups == null ? null : groups.get(groupPosition).getWorkResources();
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups == null ? null : groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<DoWorkDetail> details = groups == null ? null : groups.get(groupPosition).getWorkResources();
		return details == null ? null : details.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they change when the list changes.
		return false;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		DoWorkDetail detail = (DoWorkDetail) getChild(groupPosition, childPosition);
		// Module id 7 maps to type 0, the status layout; any other id maps to type 1, the score
		// layout. Types must stay in 0 to getChildTypeCount() - 1. The list recycles child views
		// per type, so a reused view always matches the layout its type inflates.
		return detail.getModuleId() != 7 ? 1 : 0;
	}

	@Override
	public int getChildTypeCount() {
		return 2;
	}

	/**
	 * 清空列表
	 */
	public void clear() {
		// Clearing an empty list skips the refresh.
		if (groups != null && !groups.isEmpty()) {
			groups.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * 添加多个作业
	 * 
	 * @param groups
	 */
	public void addGroups(List<DoWorkInfo> groups) {
		// A null argument is ignored. The list from the constructor must be non-null for addAll.
		if (groups != null) {
			this.groups.addAll(groups);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		WorkGroupHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.do_work_group_item, null);
			holder = new WorkGroupHolder();

			holder.rootView = convertView.findViewById(R.id.doWorkGroupItem);
			holder.commentText = (TextView) convertView.findViewById(R.id.doWorkGroupTime);
			holder.nameText = (TextView) convertView.findViewById(R.id.doWorkGroupName);
			holder.scoreText = (TextView) convertView.findViewById(R.id.doWorkGroupStatus);

			convertView.setTag(holder);
		} else {
			holder = (WorkGroupHolder) convertView.getTag();
		}
		DoWorkInfo info = (DoWorkInfo) getGroup(groupPosition);
		// Dates are stored in seconds; multiplying by 1000L converts them to milliseconds as a
		// long.
		holder.commentText.setText(DateUtils.formatDate(info.getEffectiveDate() * 1000L));

		// Only type 103 groups show their row. The date above is set for every group, even one
		// whose row is hidden.
		if (info.getWorkType() == 103) {
			holder.nameText.setText(info.getWorkName());
			holder.rootView.setVisibility(View.VISIBLE);
			// Status 3 shows already read, status 2 shows submitted, and any other status hides
			// the label and frees its space.
			if (info.getWorkStatus() == 3) {
				holder.scoreText.setText(R.string.already_read);
				holder.scoreText.setVisibility(View.VISIBLE);
			} else if (info.getWorkStatus() == 2) {
				holder.scoreText.setText(R.string.submit);
				holder.scoreText.setVisibility(View.VISIBLE);
			} else {
				holder.scoreText.setVisibility(View.GONE);
			}
		} else {
			holder.rootView.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		WorkDetailHolder holder;
		if (convertView == null) {
			holder = new WorkDetailHolder();

			// Type 0 inflates the status layout and fills only nameText; the other type fills only
			// scoreText. Because views are recycled per type, a reused holder always has the field
			// its type uses below.
			switch (getChildType(groupPosition, childPosition)) {
			case 0:
				convertView = View.inflate(context, R.layout.do_work_child_def_item, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.doWorkChildStatus);
				break;

			default:
				convertView = View.inflate(context, R.layout.do_work_child_other_item, null);
				holder.scoreText = (TextView) convertView.findViewById(R.id.doWorkChildScore);
				break;
			}
			// Both layouts provide these two views, so they are set the same way for either type.
			holder.rootView = convertView.findViewById(R.id.doWorkChildItem);
			holder.commentText = (TextView) convertView.findViewById(R.id.doWorkChildName);

			convertView.setTag(holder);
		} else {
			holder = (WorkDetailHolder) convertView.getTag();
		}
		DoWorkDetail detail = (DoWorkDetail) getChild(groupPosition, childPosition);
		int count = getChildrenCount(groupPosition);

		// The background follows the child's position. A single child gets the standalone shape.
		// For three children, child 0 gets the top, child 1 the center, and child 2 the bottom
		// shape.
		if (count == 1) {
			holder.rootView.setBackgroundResource(R.drawable.do_work_child_bg_selector);
		} else if (childPosition == 0) {
			holder.rootView.setBackgroundResource(R.drawable.do_work_child_bg_top_selector);
		} else if (childPosition < count - 1) {
			holder.rootView.setBackgroundResource(R.drawable.do_work_child_bg_center_selector);
		} else {
			holder.rootView.setBackgroundResource(R.drawable.do_work_child_bg_bottom_selector);
		}
		holder.commentText.setText(detail.getResourceName());
		switch (getChildType(groupPosition, childPosition)) {
		case 0:
			// Status 3 shows already read and status 2 shows submitted. Other statuses make the
			// label INVISIBLE, which keeps its space, unlike the GONE used for groups.
			if (detail.getWorkStatus() == 3) {
				holder.nameText.setText(R.string.already_read);
				holder.nameText.setVisibility(View.VISIBLE);
			} else if (detail.getWorkStatus() == 2) {
				holder.nameText.setText(R.string.submit);
				holder.nameText.setVisibility(View.VISIBLE);
			} else {
				holder.nameText.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			// Any status other than 0 shows the actual score followed by the read_cent string, for
			// example 85 plus that suffix. Status 0 hides the score but keeps its space.
			if (detail.getWorkStatus() != 0) {
				holder.scoreText.setText(detail.getActualScore() + context.getString(R.string.read_cent));
				holder.scoreText.setVisibility(View.VISIBLE);
			} else {
				holder.scoreText.setVisibility(View.INVISIBLE);
			}
			break;
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so taps on children reach the list's child click handling.
		return true;
	}

}
