package com.caldario.msgcloud.listener;

/**
 * Stand-in for the message-cloud client library's connection listener.
 */
public interface ConnectionStateListener {
    void connected();

    void connecting();

    void connectionLost();
}
