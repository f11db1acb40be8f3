package com.caldario.xixin.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

import java.util.List;

/**
 * Caches loaded members in RelationDao, then replaces the listener's user list with them. Only
 * success is handled here.
 */
class MemberLoadCallback extends ResultCallback
{
	final MemberSearchListener owner;

	MemberLoadCallback(MemberSearchListener paramMemberSearchListener)
	{
		this.owner = paramMemberSearchListener;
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
