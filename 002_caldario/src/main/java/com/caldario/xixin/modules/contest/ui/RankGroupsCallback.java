package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.xixin.modules.contest.adapter.ContestRankAdapter;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

/**
 * Handles the user's class list for the rank screen.
 */
class RankGroupsCallback extends ResultCallback {
	final ContestRankActivity activity;

	RankGroupsCallback(ContestRankActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object result) {
		activity.groups = (List<GroupInfo>) result;
		// Null or empty means no class: only the no-group view stays visible.
		if (activity.groups == null || activity.groups.size() == 0) {
			activity.noGroupView.setVisibility(View.VISIBLE);
			activity.contentView.setVisibility(View.GONE);
			activity.tipView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.GONE);
		} else {
			activity.classNameView.setText(activity.groups.get(0)
					.getClassName());
			activity.groupAdapter = new ContestRankAdapter(activity,
					activity.groups);
			activity.groupList.setAdapter(activity.groupAdapter);
			activity.contentView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
			activity.noGroupView.setVisibility(View.GONE);
			// The first class is selected by default. An id of -1 loads no ranks.
			activity.selectedClassId = activity.groups.get(0).getClassId();
			if (activity.selectedClassId != -1) {
				activity.loadRanks(true);
			}
		}
	}
}
