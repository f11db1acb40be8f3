/*
 * Shows modules as expandable groups, each listing its resource entries as child rows with an
 * optional score line. Group rows show the module name. Child rows show the content name and, when
 * BookcaseLocalCache holds scores for that entry, the last and the highest score. bindEpaper must
 * run before any child row is bound, because the score lookup reads the package id and catalogue
 * id from the objects it stores. Taps on child rows reach the listener set through
 * setChildClickListener by way of ChildItemClickListener.
 */
package com.caldario.homework.modules.bookcase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.bookcase.cache.BookcaseLocalCache;
import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;

import java.util.List;

public class ModuleExpandAdapter extends BaseExpandableListAdapter{
	private Context context;
	private List<Module> modules;
	private EpaperInfo epaperInfo;
	private CatalogueInfo catalogueInfo;
	/**
	 * Passed through unchanged as the first key of every score lookup.
	 */
	private int scoreType;
	/**
	 * Package-visible so ChildItemClickListener can read it when a row is tapped.
	 */
	OnChildItemClickListener childClickListener;

	
	public ModuleExpandAdapter(Context context, List<Module> modules, int scoreType){
		this.context = context;
		this.modules = modules;
		this.scoreType = scoreType;
	}
	
	public void setChildClickListener(
			OnChildItemClickListener childClickListener) {
		this.childClickListener = childClickListener;
	}
	
	public void bindEpaper(EpaperInfo epaperInfo, CatalogueInfo catalogueInfo){
		this.epaperInfo = epaperInfo;
		this.catalogueInfo = catalogueInfo;
	}
	
	@Override
	public int getGroupCount() {
		return modules.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is the size of the module's resource list, which must be non-null for
		// every group.
		return modules.get(groupPosition).getResourceList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return modules.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return modules.get(groupPosition).getResourceList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions, so they stay stable only while the modules list keeps its order.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_epager_exlistv_group_layout, null);
			holder = new GroupViewHolder(this);
			holder.groupNameText = (TextView) convertView
					.findViewById(R.id.item_exlistv_epager_class_tv);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// Reads the name from the module's ModuleInfo, which must be present.
		holder.groupNameText.setText(modules.get(groupPosition).getModuleInfo().getModuleName());
		
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_book_detail_exlistv_child_layout, null);
			holder = new ChildViewHolder(this);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.item_bookcase_exlistv_child_llayout);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.item_bookcase_exlistv_child_title_tv);
			holder.markLayout = (LinearLayout) convertView.findViewById(R.id.item_bookcase_exlistv_child_mark_lLayout);
			holder.markText = (TextView) convertView.findViewById(R.id.item_bookcase_exlistv_child_mark_tv);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		final Module module = modules.get(groupPosition);
		final ModuleInfo info = module.getModuleInfo();
		// Child data comes from the same resource list that getChildrenCount measures, so the
		// positions line up.
		final ModuleContent content = module.getResourceList().get(childPosition);
		
		bindChildClick(module, holder, groupPosition, childPosition, info, content);
		bindChildScore(holder, info, content);
		return convertView;
	}
	
	private void bindChildClick(final Module module,
			ChildViewHolder holder, final int groupPosition, final int childPosition,
			final ModuleInfo info, final ModuleContent content) {
		// With no listener set, binding attaches no click handler to the row.
		if (childClickListener != null) {
			holder.layout.setOnClickListener(new ChildItemClickListener(this, groupPosition, childPosition, module, info, content));
		}
	}

	private void bindChildScore(ChildViewHolder holder, ModuleInfo info,
			ModuleContent content) {
		holder.titleText.setText(content.getName());
		holder.markLayout.setVisibility(View.GONE);
		// scores[0] 为上次分数，scores[1] 为最高分
		String[] scores = BookcaseLocalCache.getInstance().getScore(scoreType, epaperInfo.getPackageId(), catalogueInfo.getId(), info.getModuleId(),
				content.getVersionId());
		// A null result, or one with fewer than two entries, leaves the score line hidden.
		if (scores != null && scores.length > 1) {
			holder.markLayout.setVisibility(View.VISIBLE);
			StringBuffer sb = new StringBuffer();
			// Module ids 5, 7, 9, 15 and 18 get the exam-score label and 10 gets the read-along
			// label; any other id gets no label, only the numbers.
			if (info.getModuleId() == 18
					|| info.getModuleId() == 9
					|| info.getModuleId() == 5
					|| info.getModuleId() == 7) {
				sb.append("上次考试分数  ");
			} else if (info.getModuleId() == 10) {
				sb.append("上次跟读打分  ");
			} else if (info.getModuleId() == 15) {
				sb.append("上次考试分数  ");
			}
			// Example: module 10 with scores {"80", "95"} shows "上次跟读打分  80 分,最高分 95 分".
			sb.append(scores[0]).append(" 分,最高分 ").append(scores[1])
					.append(" 分");
			holder.markText.setText(sb.toString());
		}else{
			holder.markLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
