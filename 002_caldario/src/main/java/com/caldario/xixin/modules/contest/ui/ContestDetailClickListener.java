/*
 * Click handler bound to one contest row's participate button. It opens the participate screen for
 * that row's ContestDetail from the binder's hall activity, passing R.string.contest_hall.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.navigation.ContestNavigator;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;

class ContestDetailClickListener implements View.OnClickListener {
	final ContestHallItemClickBinder parent;
	/**
	 * This is the contest captured when the row was bound, so each button opens its own contest.
	 */
	final ContestDetail detail;

	ContestDetailClickListener(ContestHallItemClickBinder parent,
			ContestDetail detail) {
		this.parent = parent;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		ContestNavigator.openParticipateContest(parent.activity, detail,
				R.string.contest_hall);
	}

}
