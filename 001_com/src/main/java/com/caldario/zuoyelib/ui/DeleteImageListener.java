/*
 * Click handler that drops the current image from the preview's selected list, then finishes the
 * preview with that list as its result.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;

class DeleteImageListener implements View.OnClickListener {
	final PreviewPictureActivity activity;

	DeleteImageListener(PreviewPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int pos = activity.pagerAdapter.getCurrentPosition();
		// A position of -1 removes the first entry instead, and a position past the end removes
		// nothing.
		if (pos == -1) {
			activity.selectedUrls.remove(0);
		} else if (activity.selectedUrls.size() > pos)
			activity.selectedUrls.remove(pos);
		activity.finishWithResult();
	}
}
