package com.caldario.xixin.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class PublicAccountSearchCallback extends ResultCallback
{
	final PublicAccountSearchListener owner;

	PublicAccountSearchCallback(PublicAccountSearchListener paramPublicAccountSearchListener)
	{
		this.owner = paramPublicAccountSearchListener;
	}

	@Override
	public void success(Object paramObject)
	{
		// The progress bar is hidden on success and on failure alike.
		this.owner.activity.hideMiddleProgressBar();
		List localList = (List) paramObject;
		this.owner.activity.results.clear();
		this.owner.activity.results.addAll(localList);
		this.owner.activity.refreshOnUiThread();
	}

	@Override
	public void failed(int paramInt, Object paramObject)
	{
		this.owner.activity.hideMiddleProgressBar();
		this.owner.activity.hideSearchPanel();
		// Code 4601 shows the public_num_not_exist message; other failures show the server text,
		// or the local fallback when it is empty.
		if (paramInt == 4601)
		{
			this.owner.activity.showToastError(R.string.public_num_not_exist);
		}
		else
		{
			String str = (String) paramObject;
			if (str.isEmpty())
				str = this.owner.activity.getString(R.string.search_public_num_failed);
			this.owner.activity.showToastError(str);
		}
	}
}
