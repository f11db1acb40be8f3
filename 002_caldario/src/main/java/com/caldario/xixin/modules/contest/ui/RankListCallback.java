/*
 * Applies a result of class ranks to ContestRankActivity. A null or empty result shows the
 * no-search layout. Otherwise the rank list is shown, the ranks are added to activity.ranks, and
 * then the adapter refreshes.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.contest.bean.ContestRank;

import java.util.List;

class RankListCallback extends ResultCallback {
	final ContestRankActivity activity;
	final boolean refresh;

	RankListCallback(ContestRankActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object result) {
		List<ContestRank> ranks = (List<ContestRank>) result;
		// An empty result hides the list but keeps any earlier entries in activity.ranks.
		if (ranks == null || ranks.size() == 0) {
			activity.noSearchLayout.setVisibility(View.VISIBLE);
			activity.rankContainer.setVisibility(View.VISIBLE);
			activity.rankTitleLayout.setVisibility(View.GONE);
			activity.rankList.setVisibility(View.GONE);
			activity.classGroupLayout.setVisibility(View.GONE);
		} else {
			activity.classGroupLayout.setVisibility(View.GONE);
			activity.rankContainer.setVisibility(View.VISIBLE);
			activity.rankTitleLayout.setVisibility(View.VISIBLE);
			activity.noSearchLayout.setVisibility(View.GONE);
			activity.rankList.setVisibility(View.VISIBLE);
			// On refresh the old list is cleared and the new ranks are saved before being added.
			// Without refresh the ranks are appended; for example, 20 existing plus 20 new gives
			// 40.
			if (refresh) {
				activity.ranks.clear();
				activity.saveRanks(ranks);
			}
			activity.ranks.addAll(ranks);
			activity.rankAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void failed(int code, Object obj) {
		activity.showToastError(R.string.loading_failed);
	}
}
