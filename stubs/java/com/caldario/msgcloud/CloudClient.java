package com.caldario.msgcloud;

import java.util.UUID;

/**
 * Stand-in for the message-cloud client library's client: identifies this installation to the
 * chat server (the socket itself is com.caldario.tcplib.nettao.SocketCommend).
 */
public class CloudClient {
    private static CloudClient instance;
    private final String clientId = UUID.randomUUID().toString();

    public static synchronized CloudClient getInstance() {
        if (instance == null) {
            instance = new CloudClient();
        }
        return instance;
    }

    public String getClientId() {
        return clientId;
    }
}
