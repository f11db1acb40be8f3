/*
 * Opens the image viewer on a single tip image. The tip string is wrapped in a one-element list
 * and shown from index 0 under the work detail title.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.utils.IntentHelper;

import java.util.ArrayList;

class ListenSpeakTipListener implements View.OnClickListener {
	final ListenSpeakWorkActivity activity;
	final String tip;

	ListenSpeakTipListener(ListenSpeakWorkActivity activity, String tip) {
		this.activity = activity;
		this.tip = tip;
	}


	@Override
	public void onClick(View v) {
		ArrayList<String> allImages = new ArrayList<String>();
		allImages.add(tip);
		IntentHelper.openScanImage(R.string.work_detail, activity, allImages, 0, false, null);
	}
}
