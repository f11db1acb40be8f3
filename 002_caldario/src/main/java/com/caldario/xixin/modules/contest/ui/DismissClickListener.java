/*
 * Closes the ContestDetailsActivity share dialog without starting a share, unlike the other
 * share-dialog listeners in this package.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class DismissClickListener extends RepeatSafeClickListener {
	final ContestDetailsActivity activity;

	DismissClickListener(ContestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.shareDialog.dismiss();
	}
}
