package com.caldario.zuoyelib.modules.assignwork.bean;

import com.caldario.zuoyelib.click.CheckableItem;

public class UserInfo implements CheckableItem {

	private long userId;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	private String userAvatar;

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	private int userRole;

	public int getUserRole() {
		return userRole;
	}

	public void setUserRole(int userRole) {
		this.userRole = userRole;
	}

	private boolean check;

	@Override
	public long getId() {
		return userId;
	}

	@Override
	public int getType() {
		return userRole;
	}

	@Override
	public String getAvatar() {
		return userAvatar;
	}

	@Override
	public String getName() {
		return userName;
	}

	@Override
	public boolean isCheck() {
		return check;
	}

	@Override
	public void setCheck(boolean check) {
		this.check = check;
	}
}
