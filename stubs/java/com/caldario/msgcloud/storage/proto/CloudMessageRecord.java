package com.caldario.msgcloud.storage.proto;

/**
 * Stand-in for the message-cloud client library's stored message record.
 */
public class CloudMessageRecord {
    private int msgType;
    private int senderId;
    private int groupId;
    private int groupType;
    private int contentType;
    private byte[] contentBytes = new byte[0];
    private String serverIp = "";
    private String sessionId = "";
    private String uniqueCode = "";
    private String extra = "";
    private long seq;
    private String cloudKey = "";
    private long timestamp;

    public int getMsgType() { return msgType; }
    public int getSenderId() { return senderId; }
    public int getGroupId() { return groupId; }
    public int getGroupType() { return groupType; }
    public int getContentType() { return contentType; }
    public byte[] getContentBytes() { return contentBytes; }
    public String getServerIp() { return serverIp; }
    public String getSessionId() { return sessionId; }
    public String getUniqueCode() { return uniqueCode; }
    public String getExtra() { return extra; }
    public long getSeq() { return seq; }
    public String getCloudKey() { return cloudKey; }
    public long getTimestamp() { return timestamp; }
}
