/*
 * When permissions return, opens the image scanner titled do-work. The received strings are copied
 * into a fresh list and handed over with the same request code, a false flag and an empty final
 * argument.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.homework.modules.checkwork.launcher.CheckWorkLauncher;
import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.widget.PermissionResultListener;

import java.util.ArrayList;
import java.util.Arrays;

class QuickDetailSelectListener implements PermissionResultListener {
	final DoWorkQuickDetailActivity activity;

	QuickDetailSelectListener(DoWorkQuickDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPermissionsResult(int requestCode, String[] perms) {
		CheckWorkLauncher.openScanImage(R.string.do_work, activity, new ArrayList<String>(Arrays.asList(perms)), requestCode, false, "");

	}
}
