package com.caldario.msgcloud.callback;

import com.caldario.msgcloud.listener.ConnectionStateListener;

/**
 * Stand-in for the message-cloud client library's connection callback (a listener base class).
 */
public abstract class ConnectCallback implements ConnectionStateListener {
    @Override
    public void connected() {
    }

    @Override
    public void connecting() {
    }

    @Override
    public void connectionLost() {
    }
}
