/*
 * Completion callback for fetching one work by id in MainActivity's jumpType 1 route. Every
 * outcome opens the work screen and finishes the activity; onEvent first shows the returned object
 * as an error toast, and onDefault passes the returned DoWorkInfo on.
 */
package com.caldario.homework.ui;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

class MainDoWorkCallback extends ItemCallback {
	final MainActivity activity;
	MainDoWorkCallback(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override public void onEvent(int eventId, Object object)
	{
		activity.showToastError(String.valueOf(object));
		WorkNavigator.startDoWorkActivity1(R.string.study_desk,
				activity, null);
		activity.finish();
	}
	
	@Override public void onSelect(Object object)
	{
		WorkNavigator.startDoWorkActivity1(R.string.study_desk,
				activity, null);
		activity.finish();
	}
	
	@Override public void onDefault(Object object)
	{
		WorkNavigator.startDoWorkActivity1(R.string.study_desk,
				activity, (DoWorkInfo)object);
		activity.finish();
	}
}
