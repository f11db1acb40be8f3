/*
 * Photograph button of the picture dialog: it closes the dialog and opens the camera with code 0,
 * and the activity sends that result on to cropping.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.homework.navigation.ScrawlLauncher;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class TakePhotoClickListener extends ThrottledClickListener
{
	final HomeWorkQuicklySpreadActivity activity; 
	
	TakePhotoClickListener(HomeWorkQuicklySpreadActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onThrottledClick(View v)
	{
		activity.picDialog.dismiss();
		// The voice-picture layout opens the dialog without a count check, so the cap of 9 is
		// applied here as well.
		if (activity.picPaths.size() >= 9)
		{
			activity.showToastAlert(R.string.now_suport_nine_pic);
		}
		else
		{
			ScrawlLauncher.openCamera(activity, R.string.work_fast, 0);
		}
	}

}
