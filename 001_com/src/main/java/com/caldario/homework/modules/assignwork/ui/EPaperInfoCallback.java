/*
 * Delivers a single EpaperInfo result to EPaperActivity, wrapping it in a one-item list so it goes
 * through the same onDataLoaded path as paged results; error and network-failure callbacks show
 * toasts instead.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.util.ArrayList;

class EPaperInfoCallback extends ItemCallback
{
	final EPaperActivity activity;

	EPaperInfoCallback(EPaperActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onEvent(int ercd, Object result)
	{
		activity.showToastError(String.valueOf(result));
	}

	@Override
	public void onDefault(Object rst)
	{
		activity.hideMiddleProgressBar();
		EpaperInfo ePaper = (EpaperInfo) rst;
		// A null result means nothing came back, so the load-null alert is shown instead of
		// passing an empty list on.
		if (null != ePaper)
		{
			ArrayList<EpaperInfo> epapers = new ArrayList<EpaperInfo>();
			epapers.add(ePaper);
			activity.onDataLoaded(epapers);
		}
		else
		{
			activity.showToastAlert(activity.getString(R.string.epaper_load_book_null));
		}
	}

	@Override
	public void onSelect(Object key)
	{
		activity.showToastError(activity.getString(R.string.pull_to_refresh_network_error));
	}

}
