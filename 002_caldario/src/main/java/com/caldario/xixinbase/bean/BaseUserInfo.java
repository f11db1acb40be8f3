package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * Who a user (or the sender of a message item) is: id, name, avatar and role.
 */
public class BaseUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int userId;
	protected String userName;
	protected String avatar;
	protected int userRole;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getUserRole() {
		return userRole;
	}

	public void setUserRole(int userRole) {
		this.userRole = userRole;
	}

	/** One user is one id (lists of users look members up by a copy that holds the id). */
	@Override
	public boolean equals(Object o) {
		return o instanceof BaseUserInfo && ((BaseUserInfo) o).getUserId() == getUserId();
	}

	@Override
	public int hashCode() {
		return getUserId();
	}
}
