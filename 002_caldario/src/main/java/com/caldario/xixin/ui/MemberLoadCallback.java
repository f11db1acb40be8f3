package com.caldario.xixin.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

import java.util.List;

/**
 * Gives the loaded members their pinyin (sorted), caches them in RelationDao, then replaces the
 * listener's user list with them. Only success is handled here.
 */
class MemberLoadCallback extends ResultCallback
{
	final MemberSearchListener owner;

	MemberLoadCallback(MemberSearchListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void success(Object result)
	{
		List members = (List) result;
		RelationDao relationDao = RelationDao.getInstance();
		// the stored members carry no pinyin: sortUsers gives it to them, as the member screens do
		relationDao.sortUsers(members);
		relationDao.getUsers().clear();
		relationDao.getUsers().addAll(members);
		this.owner.users.clear();
		this.owner.users.addAll(members);
	}
}
