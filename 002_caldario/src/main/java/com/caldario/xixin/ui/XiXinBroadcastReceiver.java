/*
 * Logs one debug line for each of five broadcast actions: boot completed, shutdown, connectivity
 * change, and two app actions (TAKE_PHOTO and ACTION_MAIN). Any other action is ignored, and no
 * branch does more than log.
 */
package com.caldario.xixin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.caldario.libs.utils.Logger;

/** 监听系统的广播事件 */
public class XiXinBroadcastReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context ctx, Intent intent)
	{
		// The intent must have an action; a null action throws NullPointerException at this first
		// equals.
		if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
		{
			Logger.debug("debug"," completed...");
		}
		else if(intent.getAction().equals(Intent.ACTION_SHUTDOWN))
		{
			Logger.debug("debug"," shutdown...");
		}
		else if(intent.getAction().equals("com.caldario.onlineanswers.TAKE_PHOTO"))
		{
			Logger.debug("debug"," take_photo...");
		}
		else if(intent.getAction().equals("com.caldario.onlineanswers.ACTION_MAIN"))
		{
			Logger.debug("debug"," main...");
		}
		else if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			Logger.debug("debug"," net_change...");
		}
	}
}
