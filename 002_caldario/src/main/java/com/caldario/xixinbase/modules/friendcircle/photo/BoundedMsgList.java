package com.caldario.xixinbase.modules.friendcircle.photo;

import java.util.LinkedList;

/**
 * The list of pushed messages FriendCircleMsgManager keeps; the manager itself drops the oldest
 * entry when it reaches its cache size.
 */
public class BoundedMsgList<T> extends LinkedList<T> {
	private static final long serialVersionUID = 1L;
}
