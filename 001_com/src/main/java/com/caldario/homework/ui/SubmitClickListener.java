/*
 * Submit handler for ScrawlActivity: shows progress, saves the palette bitmap as a timestamped
 * image, and queues it with QuickWorkManager along with the activity's id, image path and work
 * list. It then returns the path to the caller.
 */
package com.caldario.homework.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.libs.utils.BitmapUtil;
import com.caldario.zuoyelib.modules.checkwork.quickwork.QuickWorkManager;
import com.caldario.zuoyelib.utils.StorageUtils;

class SubmitClickListener implements View.OnClickListener
{
	final ScrawlActivity activity;
	
	SubmitClickListener(ScrawlActivity activity)
	{
		this.activity = activity;
	}
	
	@Override public void onClick(View view)
	{
		activity.setProgressBarMsg(R.string.commit_ing);
		activity.showProgressBar();
		// sourceName has to be set before dismissPopups, which puts it into the result.
		activity.sourceName = BitmapUtil.saveBitmapWithTimestamp(activity.palette.getBitmap(), StorageUtils.getImageDir());
		QuickWorkManager.getInstance().enqueueGraffiti(activity.sourceName, "png", activity.sId, activity.workImagePath, activity.workList);
		activity.dismissPopups();
	}
}
