package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * A newly registered user as the server returns it; userName is the account to log in with.
 */
public class RegistUser implements Serializable {
	private static final long serialVersionUID = 1L;

	private int userId;
	private String userName;
	private String realName;

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRealName() {
		return realName;
	}
}
