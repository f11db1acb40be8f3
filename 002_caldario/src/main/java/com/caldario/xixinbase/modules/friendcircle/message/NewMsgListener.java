/*
 * Single-method listener receiving a message type code and the message it concerns.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

public interface NewMsgListener {

	void newMsg(int msgType,FriendGroupMsg friendGroupMsg);

}
