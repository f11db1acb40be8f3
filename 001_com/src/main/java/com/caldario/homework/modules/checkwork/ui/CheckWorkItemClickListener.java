/*
 * Opens the detail screen for a tapped row of the check-work list by casting the row's item to
 * CheckWorkInfo and passing it, the owning activity and the check_work title string to
 * CheckWorkLauncher.startWorkDetail.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.checkwork.launcher.CheckWorkLauncher;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;

class CheckWorkItemClickListener implements AdapterView.OnItemClickListener {

	final CheckWorkActivity activity;

	CheckWorkItemClickListener(CheckWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckWorkInfo info = (CheckWorkInfo) parent.getItemAtPosition(position);
		// When the adapter returns no item for the tapped position, nothing is launched.
		if (info != null)
			CheckWorkLauncher.startWorkDetail(R.string.check_work, activity, info);
	}
}
