/*
 * Completion callback for MainActivity's token load. On success it saves the OAuth parameters,
 * marks resources ready and reruns loadData to route; onSelect shows a failure toast and finishes.
 */
package com.caldario.homework.ui;

import com.caldario.homework.mobile.R;
import com.caldario.libs.utils.volley.OAuthParams;
import com.caldario.zuoyelib.click.ItemCallback;

class RoleInfoCallback extends ItemCallback {
	final MainActivity activity;
	
	RoleInfoCallback(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override public void onEvent(int eventId, Object object)
	{
		
	}
	
	@Override public void onSelect(Object object)
	{
		activity.showToastError(R.string.get_resource_fail);
		activity.finish();
	}
	
	@Override public void onDefault(Object object)
	{
		activity.getHomeWorkApplication().saveVerifyInfo((OAuthParams)object);
		activity.resourcesReady = true;
		activity.loadData();		
	}
}
