package com.caldario.tcplib.nettao;

import com.caldario.msgcloud.protocol.Frame;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.util.List;

/**
 * Stand-in for the maker's socket library: one socket to the chat server that writes frames and
 * hands every frame read to a receiver on its own reader thread. With the proxy on, the socket
 * goes through the proxy the system's ProxySelector names for the address.
 */
public class SocketCommend {
    public interface Receiver {
        void onFrame(Frame frame);

        void onClosed(Socket socket);
    }

    private static SocketCommend instance;
    private volatile boolean useProxy;
    private Socket socket;
    private DataOutputStream out;

    public static synchronized SocketCommend getInstance() {
        if (instance == null) {
            instance = new SocketCommend();
        }
        return instance;
    }

    public void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }

    public boolean isUseProxy() {
        return useProxy;
    }

    public synchronized void connect(String host, int port, final Receiver receiver) throws IOException {
        close();
        Proxy proxy = Proxy.NO_PROXY;
        if (useProxy) {
            List<Proxy> proxies = ProxySelector.getDefault().select(URI.create("socket://" + host + ":" + port));
            if (!proxies.isEmpty()) {
                proxy = proxies.get(0);
            }
        }
        final Socket s = new Socket(proxy);
        s.connect(new InetSocketAddress(host, port), 10000);
        socket = s;
        out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
        final DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        Thread reader = new Thread("chat-socket-reader") {
            @Override
            public void run() {
                try {
                    while (true) {
                        Frame frame = Frame.read(in);
                        try {
                            receiver.onFrame(frame);
                        } catch (RuntimeException e) {
                            // a failing receiver must not end the connection
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    // closed by either side
                }
                receiver.onClosed(s);
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    public void send(Frame frame) throws IOException {
        DataOutputStream o;
        synchronized (this) {
            o = out;
        }
        if (o == null) {
            throw new IOException("not connected");
        }
        frame.write(o);
    }

    public synchronized boolean isCurrent(Socket s) {
        return s == socket;
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        socket = null;
        out = null;
    }
}
