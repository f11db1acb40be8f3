package com.caldario.xixin.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

import java.util.List;

/**
 * On success, caches the loaded members in RelationDao and replaces the search listener's user
 * list; searches before this find no users.
 */
class ChooseFriendLoadCallback extends ResultCallback
{
	final ChooseFriendSearchListener owner;

	ChooseFriendLoadCallback(ChooseFriendSearchListener paramChooseFriendSearchListener)
	{
		this.owner = paramChooseFriendSearchListener;
	}

	@Override
	public void success(Object paramObject)
	{
		List localList = (List) paramObject;
		RelationDao localRelationDao = RelationDao.getInstance();
		localRelationDao.getUsers().clear();
		localRelationDao.getUsers().addAll(localList);
		this.owner.users.clear();
		this.owner.users.addAll(localList);
	}
}
