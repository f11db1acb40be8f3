/*
 * Click handler for FileActivityGroup's bar, dispatching on view id. Cancel finishes the group
 * with the all_menu_out exit animation, and send calls checkUndownloadedAndFinish. Local and later
 * switch the tab content. The SD card icon clears the static isForeground flag and opens the
 * my-files screen with type 1.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.filesystem.launcher.FileIntentLauncher;

class FileGroupClickListener implements View.OnClickListener {
	final FileActivityGroup group;
	FileGroupClickListener(FileActivityGroup group) {
		this.group = group;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			group.finish();
			group.overridePendingTransition(0, R.anim.all_menu_out);
			break;
		case R.id.tv_send:
			group.checkUndownloadedAndFinish();
			break;
		case R.id.tv_local:
			group.switchTab(LocalFileActivity.class, R.string.local_file, v);
			break;
		case R.id.tv_later:
			group.switchTab(LaterFileActivity .class, R.string.later_file, v);
			break;
		case R.id.iv_sd_card:
			FileActivityGroup.isForeground = false;
			FileIntentLauncher.openMyFiles(group, R.string.me_file, 1, false);
			break;
		}
	}
}
