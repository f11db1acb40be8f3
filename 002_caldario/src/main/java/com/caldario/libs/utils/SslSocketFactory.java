/*
 * Supplies SSL sockets to Apache Commons HttpClient through SecureProtocolSocketFactory. It is
 * backed by one SSLContext per factory instance, created on first use. Each createSocket overload
 * delegates to that context's socket factory. The overload taking connection params binds and
 * connects by hand so it can apply the connect timeout.
 */
package com.caldario.libs.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

public class SslSocketFactory implements SecureProtocolSocketFactory {

    private SSLContext sslContext = null;

    private SSLContext createSslContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // Null key and trust managers make init use the platform defaults, so server
            // certificates are checked against the system trust store.
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            // Only a missing SSL protocol leads to the TLS attempt. If that also fails, null is
            // returned and getSslContext tries again on the next call.
            try {
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, new SecureRandom());
            } catch (Exception e1) {
                e.printStackTrace();
            }
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext;
    }

    private SSLContext getSslContext() {
        if (sslContext == null) {
            sslContext = createSslContext();
        }
        return sslContext;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // Layers SSL over an already connected socket; autoClose decides whether closing the SSL
        // socket also closes that one.
        return getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return getSslContext().getSocketFactory().createSocket(host, port, localAddress, localPort);

    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress,
            int localPort, HttpConnectionParams params) throws IOException {
        if (params == null) {
            throw new IllegalArgumentException("Parameters may not be null");
        }

        int timeout = params.getConnectionTimeout();
        SocketFactory socketfactory = getSslContext().getSocketFactory();
        Socket socket;
        // HttpClient treats a connection timeout of 0 as no limit, so the plain connecting call is
        // enough.
        if (timeout == 0) {
            socket = socketfactory.createSocket(host, port, localAddress, localPort);
        } else {
            // An unconnected socket is bound to the local address, then connected with the
            // timeout; with 5000 the connect gives up after 5 s.
            socket = socketfactory.createSocket();
            InetSocketAddress localsocketaddress = new InetSocketAddress(localAddress, localPort);
            InetSocketAddress remoteaddress = new InetSocketAddress(host, port);
            try {
                socket.bind(localsocketaddress);
                socket.connect(remoteaddress, timeout);
            } catch (IOException e) {
                try {
                    // Closing on failure releases the socket before the original exception is
                    // rethrown.
                    socket.close();
                } catch (IOException ignored) {
                }
                throw e;
            }
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return getSslContext().getSocketFactory().createSocket(host, port);
    }

}
