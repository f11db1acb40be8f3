/*
 * Appends each page of recommended groups to the add-group list and controls whether load-more is
 * offered.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

class RecommendGroupCallback extends ResultCallback
{
	final AddGroupActivity activity;

	RecommendGroupCallback(AddGroupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success(Object data)
	{
		activity.hideMiddleProgressBar();
		activity.groupListView.setVisibility(View.VISIBLE);
		List<GroupInfo> groupLinkedList = (List<GroupInfo>) data;
		if (groupLinkedList != null && groupLinkedList.size() > 0)
		{
			// a full page of 20 means more groups may follow
			activity.groupListView.setCanLoadMore(groupLinkedList.size() >= 20);
			activity.groupList.addAll(groupLinkedList);
			activity.groupAdapter.notifyDataSetChanged();
		}
		else
		{
			// An empty page shows a no-data toast only when nothing has loaded yet; otherwise it
			// just turns load-more off.
			if (activity.groupList.isEmpty())
			{
				activity.showToastError(R.string.no_data);
			}
			else
			{
				activity.groupListView.setCanLoadMore(false);
			}
		}
	}

	@Override
	public void failed(int errorType, Object data)
	{
		activity.hideMiddleProgressBar();
		// If a failure happens when groups are already listed, load-more stays enabled so the next
		// page can be tried again. With an empty list, a fixed failure toast is shown instead.
		if (activity.groupList.isEmpty())
		{
			activity.showToastError("获取推荐群失败！");
		}
		else
		{
			activity.groupListView.setCanLoadMore(true);
		}
	}
}
