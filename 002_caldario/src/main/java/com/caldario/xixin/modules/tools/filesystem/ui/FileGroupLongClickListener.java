/*
 * A long press resets the selection: it empties the shared check list and the total size label. It
 * then has the current child activity refresh its fragments: LaterFileActivity through
 * showAllFragments, LocalFileActivity through notifyAllFragments. Any other activity gets no
 * refresh.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.app.Activity;
import android.view.View;

import com.caldario.xixin.ui.MainActivity;

class FileGroupLongClickListener implements View.OnLongClickListener {
	final FileActivityGroup group;
	
	FileGroupLongClickListener(FileActivityGroup group) {
		this.group = group;
	}
	
	@Override
	public boolean onLongClick(View v) {
		MainActivity.fileTotalCheckList.clear();
		FileActivityGroup.totalSizeView.setText("");
		Activity activity = group.getCurrentActivity();
		if (activity instanceof LaterFileActivity) {
			LaterFileActivity laterFileActivity = (LaterFileActivity) activity;
			laterFileActivity.showAllFragments();
		} else if (activity instanceof LocalFileActivity) {
			LocalFileActivity localFileActivity = (LocalFileActivity) activity;
			localFileActivity.notifyAllFragments();
		}
		// Returning true consumes the long press, so no click event follows it.
		return true;
	}

}
