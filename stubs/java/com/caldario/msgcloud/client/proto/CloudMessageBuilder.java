package com.caldario.msgcloud.client.proto;

import com.google.protobuf.ByteString;

/**
 * Stand-in for the message-cloud client library's message builder.
 */
public class CloudMessageBuilder {
    private final CloudMessage msg;

    CloudMessageBuilder(CloudMessage msg) {
        this.msg = msg;
    }

    public CloudMessageBuilder setMsgType(int v) { msg.msgType = v; return this; }
    public CloudMessageBuilder setSenderId(int v) { msg.senderId = v; return this; }
    public CloudMessageBuilder setGroupId(int v) { msg.groupId = v; return this; }
    public CloudMessageBuilder setGroupType(int v) { msg.groupType = v; return this; }
    public CloudMessageBuilder setTimestamp(long v) { msg.timestamp = v; return this; }
    public CloudMessageBuilder setContentType(int v) { msg.contentType = v; return this; }
    public CloudMessageBuilder setContent(ByteString v) { msg.content = v; return this; }
    public CloudMessageBuilder setContentBytes(byte[] v) { msg.content = ByteString.copyFrom(v); return this; }
    public CloudMessageBuilder setDescription(String v) { msg.description = v; return this; }
    public CloudMessageBuilder setClientId(String v) { msg.clientId = v; return this; }
    public CloudMessageBuilder setServerIp(String v) { msg.serverIp = v; return this; }
    public CloudMessageBuilder setSessionId(String v) { msg.sessionId = v; return this; }
    public CloudMessageBuilder setUniqueCode(String v) { msg.uniqueCode = v; return this; }
    public CloudMessageBuilder setExtra(String v) { msg.extra = v; return this; }
    public CloudMessageBuilder setSeq(long v) { msg.seq = v; return this; }
    public CloudMessageBuilder setCloudKey(String v) { msg.cloudKey = v; return this; }

    public CloudMessage build() {
        return msg;
    }
}
