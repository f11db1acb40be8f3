/*
 * Handles the class group list for the rank screen. With no groups it shows only the class group
 * layout. Otherwise it selects the first group, fills the class picker adapter, shows the rank
 * container and loads that class's ranks.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.xixin.modules.contest.adapter.ClassOptionAdapter;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

class RankGroupsCallback extends ResultCallback {
	final ContestRankActivity activity;

	RankGroupsCallback(ContestRankActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object result) {
		// The result is stored before the check, so a null or empty result also replaces any
		// earlier groups.
		activity.groups = (List<GroupInfo>) result;
		if (activity.groups == null || activity.groups.size() == 0) {
			activity.classGroupLayout.setVisibility(View.VISIBLE);
			activity.rankContainer.setVisibility(View.GONE);
			activity.rankTitleLayout.setVisibility(View.GONE);
			activity.noSearchLayout.setVisibility(View.GONE);
			activity.rankList.setVisibility(View.GONE);
		} else {
			activity.className.setText(activity.groups.get(0)
					.getClassName());
			activity.classAdapter = new ClassOptionAdapter(activity,
					activity.groups);
			activity.classNameList.setAdapter(activity.classAdapter);
			activity.rankContainer.setVisibility(View.VISIBLE);
			activity.noSearchLayout.setVisibility(View.GONE);
			activity.classGroupLayout.setVisibility(View.GONE);
			// The first group is the default selection. A classId of -1 skips the rank load and
			// leaves the rank container showing no data.
			activity.classId = activity.groups.get(0).getClassId();
			if (activity.classId != -1) {
				activity.loadRanks(true);
			}
		}
	}
}
