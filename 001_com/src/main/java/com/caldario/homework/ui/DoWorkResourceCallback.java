/*
 * Second stage after DoWorkQrCallback: receives the resource result for one DoWorkInfo, attaches
 * it, and opens the work screen. Every path finishes the MainActivity held by the parent callback;
 * the failure paths open the screen without a work.
 */
package com.caldario.homework.ui;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

import java.util.List;

class DoWorkResourceCallback extends ItemCallback {
	final DoWorkInfo info;
	final DoWorkQrCallback parent;
	DoWorkResourceCallback(DoWorkQrCallback parent, DoWorkInfo info)
	{
		this.parent = parent;
		this.info = info;
	}

	@Override public void onEvent(int event, Object object)
	{
		WorkNavigator.startDoWorkActivity1(R.string.study_desk,
				parent.activity, null);
		parent.activity.finish();
	}
	
	@Override public void onSelect(Object object)
	{
		WorkNavigator.startDoWorkActivity1(R.string.study_desk,
				parent.activity, null);
		parent.activity.finish();
	}
	
	@Override public void onDefault(Object object)
	{
		List resources = (List)object;
		// The resources are stored on the same info object that is then passed on, so the opened
		// screen receives them.
		info.setWorkResources(resources);
		WorkNavigator.startDoWorkActivity1(R.string.study_desk,
				parent.activity, info);
		parent.activity.finish();
	}
}
