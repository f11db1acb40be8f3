package com.caldario.msgcloud.client.proto;

import com.caldario.msgcloud.protocol.Frame;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the message-cloud client library's message: routing fields set by the sender and
 * the server, and the content bytes. It travels as a "MSG" frame of
 * com.caldario.msgcloud.protocol.Frame.
 */
public class CloudMessage {
    String msgId = "";
    int msgType;
    int senderId;
    List<Integer> receiverIds = new ArrayList<Integer>();
    int groupId;
    int groupType;
    long timestamp;
    protected long sendTime;
    int contentType;
    ByteString content = ByteString.EMPTY;
    String description = "";
    String clientId = "";
    String serverIp = "";
    String sessionId = "";
    String uniqueCode = "";
    String extra = "";
    long seq;
    String cloudKey = "";

    public static CloudMessageBuilder newBuilder() {
        return new CloudMessageBuilder(new CloudMessage());
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getSenderId() {
        return senderId;
    }

    public List<Integer> getReceiverIds() {
        return Collections.unmodifiableList(receiverIds);
    }

    public int getGroupId() {
        return groupId;
    }

    public int getGroupType() {
        return groupType;
    }

    /** Server time of the message, in seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public ByteString getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getDescription() {
        return description;
    }

    public String getClientId() {
        return clientId;
    }

    public Frame toFrame(String op) {
        StringBuilder ids = new StringBuilder();
        for (Integer id : receiverIds) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        return new Frame(op).put("msgId", msgId).put("msgType", msgType).put("senderId", senderId)
                .put("receiverIds", ids).put("groupId", groupId).put("groupType", groupType)
                .put("timestamp", timestamp).put("sendTime", sendTime)
                .put("contentType", contentType).put("description", description)
                .put("clientId", clientId).put("serverIp", serverIp).put("sessionId", sessionId)
                .put("uniqueCode", uniqueCode).put("extra", extra).put("seq", seq)
                .put("cloudKey", cloudKey).body(content.toByteArray());
    }

    protected void readFrame(Frame f) {
        msgId = f.get("msgId") == null ? "" : f.get("msgId");
        msgType = f.getInt("msgType");
        senderId = f.getInt("senderId");
        receiverIds = new ArrayList<Integer>();
        String ids = f.get("receiverIds");
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids.split(",")) {
                receiverIds.add(Integer.valueOf(id));
            }
        }
        groupId = f.getInt("groupId");
        groupType = f.getInt("groupType");
        timestamp = f.getLong("timestamp");
        sendTime = f.getLong("sendTime");
        contentType = f.getInt("contentType");
        description = f.get("description") == null ? "" : f.get("description");
        clientId = f.get("clientId") == null ? "" : f.get("clientId");
        serverIp = f.get("serverIp") == null ? "" : f.get("serverIp");
        content = ByteString.copyFrom(f.body);
    }

    public byte[] toByteArray() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try {
            toFrame("MSG").write(new java.io.DataOutputStream(bytes));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
