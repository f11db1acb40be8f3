package com.caldario.xixinbase.modules.friendcircle.bean;

import java.io.Serializable;

/**
 * Answer of querynewmsg: whether newer posts exist, and the author of the newest one.
 */
public class QueryNewMsg implements Serializable {
	private static final long serialVersionUID = 1L;

	private int exitNewMsg;
	private long userID;

	public int getExitNewMsg() {
		return exitNewMsg;
	}

	public long getUserID() {
		return userID;
	}
}
