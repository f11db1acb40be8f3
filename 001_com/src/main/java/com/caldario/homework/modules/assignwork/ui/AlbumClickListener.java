/*
 * Handles the album button of the activity's picture dialog: it closes the dialog, then opens
 * photo selection with code 5 and the current picture paths, and onActivityResult case 5 replaces
 * the list with what comes back.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.utils.IntentHelper;

class AlbumClickListener extends ThrottledClickListener
{
	final HomeWorkQuicklySpreadActivity activity; 
	
	AlbumClickListener(HomeWorkQuicklySpreadActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onThrottledClick(View v)
	{
		activity.picDialog.dismiss();
		IntentHelper.openSelectPhoto(activity,
				5, R.string.work_fast, activity.picPaths);
	}

}
