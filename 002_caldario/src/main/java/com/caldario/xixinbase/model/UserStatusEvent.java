package com.caldario.xixinbase.model;

/**
 * Posted when a group member's status changes.
 */
public class UserStatusEvent {
	private final int userId;
	private final int status;

	public UserStatusEvent(int userId, int status) {
		this.userId = userId;
		this.status = status;
	}

	public int getUserId() {
		return userId;
	}

	public int getStatus() {
		return status;
	}
}
