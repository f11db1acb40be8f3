/*
 * On success, the returned members (which must be a List) replace first the shared RelationDao
 * user cache and then the owning listener's users list. Failure is not overridden here.
 */
package com.caldario.xixin.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

import java.util.List;

class ChooseFriendLoadCallback extends ResultCallback
{
	final ChooseFriendSearchListener owner;

	ChooseFriendLoadCallback(ChooseFriendSearchListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void success(Object result)
	{
		List members = (List) result;
		RelationDao relationDao = RelationDao.getInstance();
		relationDao.getUsers().clear();
		relationDao.getUsers().addAll(members);
		this.owner.users.clear();
		this.owner.users.addAll(members);
	}
}
