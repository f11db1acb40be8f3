/*
 * Click handler that only dismisses the dialog held by FileDetailInfoActivity, through the
 * avertRepeatOnClick hook of RepeatSafeClickListener.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class DialogCancelListener extends RepeatSafeClickListener {
	final FileDetailInfoActivity activity;
	
	DialogCancelListener(FileDetailInfoActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void avertRepeatOnClick(View v) {
		activity.dialog.dismiss();
	}
}
