/*
 * Click handler for the answer-check area of TuyaActivity: on a throttled click it opens the
 * drawing screen through ScrawlLauncher for the image now shown.
 */
package com.caldario.homework.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.homework.navigation.ScrawlLauncher;
import com.caldario.zuoyelib.click.ThrottledClickListener;

import java.util.ArrayList;

class AnswerClickListener extends ThrottledClickListener
{
	final TuyaActivity activity;
	final ArrayList list;
	
	AnswerClickListener(TuyaActivity activity, ArrayList list)
	{
		this.activity = activity;
		this.list = list;
	}
	@Override public void onThrottledClick(View v)
	{
		// The id list and imageUrls are both read at the activity's current pager index, so each
		// needs an entry there; the id entry is cast to Integer.
		ScrawlLauncher.jumpToP1P(activity, R.string.back, 
				activity.getCurrentUrl(),2,0, activity.workDetails, 
				((Integer) list.get(activity.getCurrentIndex())),
				activity.imageUrls.get(activity.getCurrentIndex()),1);		
	}
}
