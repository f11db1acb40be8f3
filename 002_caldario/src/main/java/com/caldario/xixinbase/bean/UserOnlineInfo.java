package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * One of a user's online terminals; types 0 and 2 do not count as online.
 */
public class UserOnlineInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int onlineType;

	public int getOnlineType() {
		return onlineType;
	}
}
