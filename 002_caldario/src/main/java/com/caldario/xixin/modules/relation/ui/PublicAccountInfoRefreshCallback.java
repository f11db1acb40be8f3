/*
 * Replaces the activity's account info with the freshly requested details and redraws the view.
 * PublicAccountFollowCheckCallback uses it after finding that the account is followed.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

class PublicAccountInfoRefreshCallback extends ResultCallback
{
	final PublicAccountFollowCheckCallback parent;

	PublicAccountInfoRefreshCallback(PublicAccountFollowCheckCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void success(Object data)
	{
		PublicAccountInfo newAccountTempInfo = (PublicAccountInfo) data;
		parent.activity.accountInfo = newAccountTempInfo;
		parent.activity.refreshView();
	}
}
