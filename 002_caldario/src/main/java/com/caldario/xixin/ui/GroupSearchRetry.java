package com.caldario.xixin.ui;

import com.caldario.libs.utils.Reloadable;

/**
 * Reload hook that reruns one group search with the keyword it was built with.
 */
class GroupSearchRetry implements Reloadable
{
	final GroupSearchListener owner;
	final String keyword;

	GroupSearchRetry(GroupSearchListener paramGroupSearchListener, String paramString)
	{
		this.owner = paramGroupSearchListener;
		this.keyword = paramString;
	}

	@Override
	public void reload()
	{
		this.owner.onSearchTextChanged(this.keyword);
	}
}
