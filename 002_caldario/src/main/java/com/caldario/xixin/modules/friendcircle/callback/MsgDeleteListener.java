/*
 * Callback taking the FriendGroupMsg whose deletion is being requested.
 */
package com.caldario.xixin.modules.friendcircle.callback;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

public interface MsgDeleteListener {
	public void delMsg(FriendGroupMsg fgm);
}
