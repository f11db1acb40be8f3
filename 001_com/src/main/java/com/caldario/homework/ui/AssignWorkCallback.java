/*
 * Completion callback for the teacher's scanned-code quick-work request started in MainActivity.
 * Every outcome opens a next screen and then finishes MainActivity: onEvent and onSelect fall back
 * to the plain assign screen, while onDefault chooses between assigning and checking from the
 * returned list.
 */
package com.caldario.homework.ui;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.bean.QrCodeNewspaper;
import com.caldario.homework.modules.assignwork.helper.ActivityLauncher;
import com.caldario.homework.modules.checkwork.launcher.CheckWorkLauncher;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;

import java.util.List;

class AssignWorkCallback extends ItemCallback {
	final MainActivity activity;
	final QrCodeNewspaper newspaper;

	AssignWorkCallback(MainActivity activity, QrCodeNewspaper newspaper)
	{
		this.activity = activity;
		this.newspaper = newspaper;
	}

	@Override public void onEvent(int event, Object object)
	{
		ActivityLauncher.startAssignHomeWork(R.string.study_desk,
				activity, null);
		activity.finish();
	}

	@Override public void onSelect(Object object)
	{
		ActivityLauncher.startAssignHomeWork(R.string.study_desk,
				activity, null);
		activity.finish();
	}

	@SuppressWarnings("unchecked")
	@Override public void onDefault(Object object)
	{
		List<CheckWorkInfo> infos = (List<CheckWorkInfo>)object;
		// A null or empty list opens the assign screen with the scanned newspaper; otherwise only
		// the first CheckWorkInfo is opened for checking.
		if (infos == null || infos.isEmpty()) {
			ActivityLauncher.startAssignHomeWork(R.string.study_desk,
					activity, newspaper);
		} else {
			CheckWorkLauncher.startCheckWork(R.string.study_desk,
					activity, infos.get(0));
		}
		activity.finish();
	}
}
