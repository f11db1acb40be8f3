/*
 * Builds the share popup menu, keeps it in the activity's progressDialog field, and shows it
 * anchored to the tapped view.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.ShareHelper;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class FindPopupClickListener extends RepeatSafeClickListener {
	@Override
	public void avertRepeatOnClick(View view) {
		activity.progressDialog = ShareHelper.buildPopupMenu(activity,
				R.string.find);
		// The x offset is three view widths, so a 40 px wide view gives 120; the y offset is -2.
		activity.progressDialog.showAt(view, view.getWidth() * 3, -2);
	}

	FindPopupClickListener(FindActivity activity) {
		this.activity = activity;
	}

	final FindActivity activity;
}
