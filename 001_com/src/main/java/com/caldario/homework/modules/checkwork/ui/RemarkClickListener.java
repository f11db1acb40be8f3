/*
 * Runs RemarkActivity's validateAndSubmit on a throttled click, the same submit path used by the
 * confirm button and the keyboard's Done action.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

class RemarkClickListener extends ThrottledClickListener {

	final RemarkActivity remarkActivity;

	RemarkClickListener(RemarkActivity activity) {
		this.remarkActivity = activity;
	}

	@Override
	public void onThrottledClick(View view) {
		remarkActivity.validateAndSubmit();
	}
}
