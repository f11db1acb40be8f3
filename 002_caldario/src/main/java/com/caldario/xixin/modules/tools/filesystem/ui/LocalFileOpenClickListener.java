/*
 * Opens the my-files screen titled local_file. It passes the activity's jumpFromType through
 * unchanged, so the next screen gets the same caller type, with false as the last argument.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.filesystem.launcher.FileIntentLauncher;

class LocalFileOpenClickListener implements View.OnClickListener {
	final LocalFileActivity activity;
	LocalFileOpenClickListener(LocalFileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		FileIntentLauncher.openMyFiles(activity, R.string.local_file, activity.jumpFromType, false);
	}

}
