package com.caldario.msgcloud.protocol.message;

import com.caldario.msgcloud.protocol.Frame;
import com.google.protobuf.ByteString;

/**
 * Stand-in for the message-cloud client library's received message, as handed to the
 * registered message handlers: the client.proto message plus its body and send time.
 */
public class CloudMessage extends com.caldario.msgcloud.client.proto.CloudMessage {

    public static CloudMessage fromFrame(Frame f) {
        CloudMessage m = new CloudMessage();
        m.readFrame(f);
        return m;
    }

    public ByteString getBody() {
        return getContent();
    }

    public byte[] getContentBody() {
        return getContent().toByteArray();
    }

    /** Time the server received the message, in seconds. */
    public long getSendTime() {
        return sendTime;
    }
}
