/*
 * Single-method listener that receives a message together with an integer operation type.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

public interface MsgOperationListener{

	void msgOpeRefreshUi(FriendGroupMsg item, int operationType);
	
}
