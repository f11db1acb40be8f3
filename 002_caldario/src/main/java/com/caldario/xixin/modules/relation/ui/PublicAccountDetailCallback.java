/*
 * Second step of loading a public account: turns loadById off, sets notFollowed when the detail
 * reply is null, and refreshes the view.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

class PublicAccountDetailCallback extends ResultCallback {
	
	final PublicAccountInfoCallback owner;
	
	PublicAccountDetailCallback(PublicAccountInfoCallback owner){
		this.owner=owner;
	}

	@Override
	public void success(Object obj) {
		PublicAccountInfo detailInfo = (PublicAccountInfo)obj;
		owner.activity.loadById = false;
        owner.activity.notFollowed = (null == detailInfo);
        owner.activity.refreshView();
	}
	
}
