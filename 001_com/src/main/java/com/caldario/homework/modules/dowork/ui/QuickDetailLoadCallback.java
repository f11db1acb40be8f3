/*
 * Handles the record detail result. On success it shows the answer and caches it. On failure it
 * toasts the message and shows the submit area unless the user's role is 4. All three outcomes
 * hide the progress bar.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;

class QuickDetailLoadCallback extends ItemCallback {

	final DoWorkQuickDetailActivity activity;

	QuickDetailLoadCallback(DoWorkQuickDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDefault(Object obj) {
		QuickWorkDetail info = (QuickWorkDetail) obj;
		activity.showAnswer(info);
		activity.cacheAnswer(info);

		activity.hideMiddleProgressBar();
	}

	@Override
	public void onEvent(int status, Object obj) {
		// String.valueOf turns a null message into the text "null" rather than throwing.
		activity.showToastAlert(String.valueOf(obj));

		// A user with role 4 keeps the submit layout hidden here.
		if (activity.getUserInfo().getRole() != 4) {
			activity.submitLayout.setVisibility(View.VISIBLE);
		}

		activity.hideMiddleProgressBar();
	}

	@Override
	public void onSelect(Object obj) {
		activity.hideMiddleProgressBar();
	}
}
