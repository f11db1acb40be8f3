/*
 * Reads the stored circle class ID (default 0) into the manager, then asks the manager to query
 * that class's messages for the given activity group.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.ui.BaseActivityGroup;

class CircleKeyLoader implements Runnable{

	final FriendCircleMsgManager manager;
	final BaseActivityGroup context;

	CircleKeyLoader(FriendCircleMsgManager manager, BaseActivityGroup group)
	{
		this.manager = manager;
		context = group;
	}

	@Override
	public void run()
	{
		try
		{
			manager.classId = Long.valueOf(StorageUtils.getLongPref("CLASS_CIRCLE_KEY", 0L));
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}finally{
			// Being in finally, the query runs even when the preference read throws, using
			// whatever classId the manager already held.
			manager.queryClassMsgs(manager.classId, context);
		}
	}
}
