package com.caldario.msgcloud.protocol.model;

/**
 * Stand-in for the message-cloud client library's online status of one user (1 online, 0 not).
 */
public class UserStatus {
    private final int userId;
    private final int status;

    public UserStatus(int userId, int status) {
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
