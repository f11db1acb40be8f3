/*
 * Adapter callback for the contest hall list. Each time a row holder is bound, it replaces the
 * participate button's click listener with one that carries that row's ContestDetail.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.xixin.modules.contest.adapter.ContestHallCallback;
import com.caldario.xixin.modules.contest.adapter.ContestItemHolder;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;

class ContestHallItemClickBinder implements ContestHallCallback {
	final ContestHallActivity activity;

	ContestHallItemClickBinder(ContestHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bindChild(ContestItemHolder holder, ContestDetail contest) {
		// A new listener is set on every bind, so a reused holder never keeps the previous row's
		// contest.
		holder.getParticipateButton().setOnClickListener(
				new ContestDetailClickListener(this, contest));
	}
}
