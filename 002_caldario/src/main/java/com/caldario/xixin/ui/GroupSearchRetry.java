/*
 * Repeats a group search with the keyword it was built with, by calling back into the owning
 * listener.
 */
package com.caldario.xixin.ui;

import com.caldario.libs.utils.Reloadable;

class GroupSearchRetry implements Reloadable
{
	final GroupSearchListener owner;
	final String keyword;

	GroupSearchRetry(GroupSearchListener owner, String keyword)
	{
		this.owner = owner;
		this.keyword = keyword;
	}

	@Override
	public void reload()
	{
		this.owner.onSearchTextChanged(this.keyword);
	}
}
