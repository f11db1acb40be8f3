/*
 * Success copies the requested state into the activity's msgStatus; failure shows an
 * operate-failed toast and leaves msgStatus unchanged.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class PublicAccountFollowCallback extends ResultCallback {

	final PublicAccountCheckedListener owner;
	
	/**
	 * The state sent with the request, 0 or 1 as the listener computed it.
	 */
	final int state;
	
	PublicAccountFollowCallback(PublicAccountCheckedListener owner, int state){
		this.owner=owner;
		this.state=state;
	}
	
	@Override
	public void failed(int errorCode, Object rejectInfo) {
		owner.activity.showToastError(R.string.operate_failed);
	}

	@Override
	public void success(Object obj) {
		owner.activity.msgStatus = state;
	}
	
}
