/*
 * Holds a message list and a user map keyed by Long ID; the getters return the stored objects
 * themselves.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.List;
import java.util.Map;

public class MsgListHolder {
	List<FriendGroupMsg> msgList;
	Map<Long, BaseUserInfo> userMap;

	public List<FriendGroupMsg> getMsgList() {
		return msgList;
	}

	public Map<Long, BaseUserInfo> getUserMap() {
		return userMap;
	}

}
