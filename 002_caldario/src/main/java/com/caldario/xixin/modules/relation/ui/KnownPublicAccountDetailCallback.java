/*
 * Sets a public account's follow state from a lookup result: a null result means not followed, and
 * anything else means followed. It also clears loadById and refreshes the view.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

class KnownPublicAccountDetailCallback extends ResultCallback
{
	final PublicAccountInfoActivity activity;

	KnownPublicAccountDetailCallback(PublicAccountInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success(Object data)
	{
		PublicAccountInfo newAccountTempInfo = (PublicAccountInfo) data;
		activity.loadById = false;
		activity.notFollowed = newAccountTempInfo == null;
		activity.refreshView();
	}
}
