package com.caldario.msgcloud.listener;

import com.caldario.msgcloud.protocol.model.UserStatusResponse;

/**
 * Stand-in for the message-cloud client library's online-status listener.
 */
public interface StatusResultListener {
    void onResult(UserStatusResponse response);

    void onFailed(int errCode);
}
