package com.caldario.msgcloud.response.bean;

/**
 * Stand-in for the message-cloud client library's reply to a sent message.
 */
public class MsgResponse {
    private final String msgId;
    private final long timestamp;
    private final int code;

    public MsgResponse(String msgId, long timestamp, int code) {
        this.msgId = msgId;
        this.timestamp = timestamp;
        this.code = code;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCode() {
        return code;
    }
}
