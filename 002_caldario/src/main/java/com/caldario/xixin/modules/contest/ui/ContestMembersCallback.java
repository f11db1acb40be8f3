/*
 * Merges per-contest score details into the contest hall data. For each returned ContestDetailBase
 * it finds every ContestDetail with the same compId in the ContestInfo list given at construction.
 * It copies the number and high score onto each match, then refreshes the hall adapter.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.caldario.xixinbase.modules.contest.bean.ContestDetailBase;
import com.caldario.xixinbase.modules.contest.bean.ContestInfo;

import java.util.List;

class ContestMembersCallback extends ResultCallback {
	final ContestHallActivity activity;
	/**
	 * This is a raw list; each element is cast to ContestInfo, so any other element type throws.
	 */
	final List members;

	ContestMembersCallback(ContestHallActivity activity, List list) {
		this.activity = activity;
		this.members = list;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object result) {
		for (ContestDetailBase detailBase : (List<ContestDetailBase>) result) {
			for (Object obj : members) {
				ContestInfo info = (ContestInfo) obj;
				for (ContestDetail contest : info.getCompMembers()) {
					// Entries are matched by compId only, so one result updates every entry that
					// shares that id. The work is results × contests × members; for example, 5 × 3
					// × 4 gives 60 comparisons.
					if (detailBase.getCompId() == contest.getCompId()) {
						contest.setNumber(detailBase.getNumber());
						contest.setHighScore(detailBase.getHighScore());
					}
				}
			}
		}
		activity.contestAdapter.notifyDataSetChanged();
	}

	@Override
	public void failed(int errorType, Object obj) {
		// On failure the existing contest data is left as it was.
		activity.showToastError(R.string.loading_failed);
	}
}
