package com.caldario.msgcloud.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the message-cloud wire format (the maker's client library is not available):
 * one frame is an operation name, string headers and a byte body. The chat server stand-in
 * (standin.chat.ChatServer) speaks the same frames.
 */
public class Frame {
    public final String op;
    public final Map<String, String> headers = new LinkedHashMap<String, String>();
    public byte[] body = new byte[0];

    public Frame(String op) {
        this.op = op;
    }

    public Frame put(String key, Object value) {
        if (value != null) {
            headers.put(key, String.valueOf(value));
        }
        return this;
    }

    public String get(String key) {
        return headers.get(key);
    }

    public int getInt(String key) {
        String v = headers.get(key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    public long getLong(String key) {
        String v = headers.get(key);
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
    }

    public Frame body(byte[] body) {
        this.body = body == null ? new byte[0] : body;
        return this;
    }

    public void write(DataOutputStream out) throws IOException {
        synchronized (out) {
            out.writeUTF(op);
            out.writeInt(headers.size());
            for (Map.Entry<String, String> e : headers.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeUTF(e.getValue());
            }
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }
    }

    public static Frame read(DataInputStream in) throws IOException {
        Frame f = new Frame(in.readUTF());
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            f.headers.put(in.readUTF(), in.readUTF());
        }
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        f.body = body;
        return f;
    }
}
