/*
 * Turns a BasePaging result into EpaperInfo items for EPaperActivity: non-empty pages go to
 * onDataLoaded, and empty pages either update the empty view during the pending initial load or
 * show an alert and hide the more menu. Error and network-failure callbacks show a toast and also
 * update the empty view, so the empty state is checked again after a failed load.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.util.List;

class EPaperPagingCallback extends ItemCallback
{
	final EPaperActivity activity;

	EPaperPagingCallback(EPaperActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDefault(Object rst)
	{
		activity.hideMiddleProgressBar();
		BasePaging ePaperPaging = (BasePaging) rst;
		@SuppressWarnings("unchecked")
		List<EpaperInfo> ePapers = (List<EpaperInfo>) ePaperPaging.getPageList();
		if (ePapers.size() > 0)
		{
			activity.onDataLoaded(ePapers);
		}
		else
		{
			if (activity.pendingInitialLoad)
			{
				activity.updateEmptyView();
			}
			else
			{
				activity.showToastAlert(activity.getString(R.string.epaper_no_load));
				activity.menuViewPager.hideMoreMenu();
			}
		}
	}

	@Override
	public void onEvent(int ercd, Object errInfo)
	{
		activity.showToastError(String.valueOf(errInfo));
		activity.updateEmptyView();
	}

	@Override
	public void onSelect(Object key)
	{
		activity.showToastError(activity.getString(R.string.pull_to_refresh_network_error));
		activity.updateEmptyView();
	}
}
