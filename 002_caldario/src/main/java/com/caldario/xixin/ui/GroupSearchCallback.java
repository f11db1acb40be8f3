package com.caldario.xixin.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class GroupSearchCallback extends ResultCallback
{
	final GroupSearchListener owner;

	GroupSearchCallback(GroupSearchListener paramGroupSearchListener)
	{
		this.owner = paramGroupSearchListener;
	}

	@Override
	public void success(Object paramObject)
	{
		// Results are replaced, not appended, so each search shows only its own matches.
		List localList = (List) paramObject;
		this.owner.activity.results.clear();
		this.owner.activity.results.addAll(localList);
		this.owner.activity.refreshOnUiThread();
	}

	@Override
	public void failed(int paramInt, Object paramObject)
	{
		// The failure payload must be a non-null String; an empty one falls back to the local
		// group-search failure text.
		String str = (String) paramObject;
		if (str.isEmpty())
			str = this.owner.activity.getString(R.string.search_qun_failed);
		this.owner.activity.showToastError(str);
	}
}
