package com.caldario.msgcloud.protocol.model;

import java.util.List;

/**
 * Stand-in for the message-cloud client library's reply to an online-status query.
 */
public class UserStatusResponse {
    private final List<UserStatus> list;

    public UserStatusResponse(List<UserStatus> list) {
        this.list = list;
    }

    public List<UserStatus> getUserStatusList() {
        return list;
    }
}
