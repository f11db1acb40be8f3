/*
 * Handles one page of e-papers for EPaperActivity: a non-empty page goes to onDataLoaded and is
 * followed by setCurPage(false), while an empty page is handled by whether the initial load is
 * still pending.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.util.List;

class EPaperPageListCallback extends ItemCallback
{
	final EPaperActivity activity;

	EPaperPageListCallback(EPaperActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDefault(Object rst)
	{
		activity.hideMiddleProgressBar();
		BasePaging body = (BasePaging) rst;
		@SuppressWarnings("unchecked")
		List<EpaperInfo> ePapers = (List<EpaperInfo>) body.getPageList();
		if (ePapers.size() > 0)
		{
			activity.onDataLoaded(ePapers);
			activity.setCurPage(false);
		}
		else
		{
			// After the initial load an empty page means nothing more to show, so an error toast
			// appears and the more menu is hidden; during the initial load the empty view is
			// updated instead.
			if (!activity.pendingInitialLoad)
			{
				activity.showToastError(R.string.epaper_no_load);
				activity.menuViewPager.hideMoreMenu();
			}
			else
			{
				activity.updateEmptyView();
			}
		}
	}

	@Override
	public void onEvent(int ercd, Object result)
	{
		activity.showToastError(String.valueOf(result));
	}

	@Override
	public void onSelect(Object key)
	{
		activity.showToastError(activity.getString(R.string.pull_to_refresh_network_error));
	}

}
