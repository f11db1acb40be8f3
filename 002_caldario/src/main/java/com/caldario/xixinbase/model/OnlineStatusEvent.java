package com.caldario.xixinbase.model;

/**
 * Posted when a user's online status changes: status is the terminal type, cstatus the
 * connection state.
 */
public class OnlineStatusEvent {
	private final int userId;
	private final int status;
	private final int cstatus;

	public OnlineStatusEvent(int userId, int status, int cstatus) {
		this.userId = userId;
		this.status = status;
		this.cstatus = cstatus;
	}

	public int getUserId() {
		return userId;
	}

	public int getStatus() {
		return status;
	}

	public int getCstatus() {
		return cstatus;
	}
}
