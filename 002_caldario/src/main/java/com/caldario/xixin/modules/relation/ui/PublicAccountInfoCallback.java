/*
 * First step of loading a public account: stores the returned info on the activity and sends a
 * second request by its public id, handled by PublicAccountDetailCallback through this callback.
 * Failure toasts the reject text and hides the progress bar.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

class PublicAccountInfoCallback extends ResultCallback {
	
	final PublicAccountInfoActivity activity;
	
	PublicAccountInfoCallback(PublicAccountInfoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void success(Object obj) {
		activity.accountInfo = (PublicAccountInfo)obj;
		long publicId = activity.accountInfo.getPublicId();
        activity.requestAccountInfo(publicId,new PublicAccountDetailCallback(this));
	}
	
	@Override
	public void failed(int errorCode, Object rejectInfo) {
		activity.showToastError(rejectInfo.toString());
		activity.hideMiddleProgressBar();
	}
	
}
