/*
 * Begins loading the public-account screen by checking whether the account is followed. In both
 * cases a fresh info request to RelationDao follows.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

class PublicAccountFollowCheckCallback extends ResultCallback
{
	final PublicAccountInfoActivity activity;

	PublicAccountFollowCheckCallback(PublicAccountInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success(Object data)
	{
		activity.accountInfo = (PublicAccountInfo) data;
		// A followed account is shown at once from this first result and the message settings are
		// made visible; PublicAccountInfoRefreshCallback then updates it. For an unfollowed
		// account, PublicAccountFetchCallback supplies the info.
		if (activity.accountInfo != null)
		{
			activity.notFollowed = false;
			activity.msgLayout.setVisibility(View.VISIBLE);
			activity.refreshView();
			RelationDao.getInstance().requestPublicAccountInfo(activity.publicId, new PublicAccountInfoRefreshCallback(this));
		}
		else
		{
			activity.notFollowed = true;
			RelationDao.getInstance().requestPublicAccountInfo(activity.publicId, new PublicAccountFetchCallback(this));
		}
	}
}
