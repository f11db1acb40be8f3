/*
 * Feeds catalogue lists into EPaperActivity: a non-empty list is shown, an empty one gives an
 * alert, and the error and network-failure paths each show a toast and then ask the activity to
 * check for empty catalogues.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;

import java.util.List;

class EPaperListCallback extends ItemCallback
{
	final EPaperActivity activity;

	EPaperListCallback(EPaperActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDefault(Object rst)
	{
		activity.hideMiddleProgressBar();
		@SuppressWarnings("unchecked")
		List<CatalogueInfo> catalogues = (List<CatalogueInfo>) rst;
		// The result is expected to be non-null; a size of 0 counts as no data rather than as an
		// error.
		if (catalogues.size() > 0)
		{
			activity.showCatalogues(catalogues);
		}
		else
		{
			activity.showToastAlert(activity.getString(R.string.epaper_no_load));
		}
	}

	@Override
	public void onEvent(int ercd, Object errInfo)
	{
		activity.showToastError(String.valueOf(errInfo));
		activity.checkEmptyCatalogues();
	}

	@Override
	public void onSelect(Object key)
	{
		activity.showToastError(activity.getString(R.string.pull_to_refresh_network_error));
		activity.checkEmptyCatalogues();
	}

}
