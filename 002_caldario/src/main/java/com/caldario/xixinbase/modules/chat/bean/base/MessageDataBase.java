package com.caldario.xixinbase.modules.chat.bean.base;

import java.io.Serializable;

/**
 * The stored part of a chat message (a row of message_date_table).
 */
public class MessageDataBase implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private long _id;
	private String msgID;
	private long sessionID;
	private int contentType;
	private long creatTime;
	private int userId;
	private String userName;
	private String avatar;
	/** 0 sent, 1 sending, 3 waiting to be sent, -1 failed. */
	private int msgSendStatus;
	private String reserve;
	private int isRead;
	private String errMsg;
	private int errorType;
	private String machineRoomIp;
	private int msgType;
	private byte[] msgBytesContent;
	private String title;
	private String source;
	private String description;
	private String url;

	public long get_id() { return _id; }
	public void set_id(long _id) { this._id = _id; }
	public String getMsgID() { return msgID; }
	public void setMsgID(String msgID) { this.msgID = msgID; }
	public long getSessionID() { return sessionID; }
	public void setSessionID(long sessionID) { this.sessionID = sessionID; }
	public int getContentType() { return contentType; }
	public void setContentType(int contentType) { this.contentType = contentType; }
	public long getCreatTime() { return creatTime; }
	public void setCreatTime(long creatTime) { this.creatTime = creatTime; }
	public int getUserId() { return userId; }
	public void setUserId(int userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getAvatar() { return avatar; }
	public void setAvatar(String avatar) { this.avatar = avatar; }
	public int getMsgSendStatus() { return msgSendStatus; }
	public void setMsgSendStatus(int msgSendStatus) { this.msgSendStatus = msgSendStatus; }
	public String getReserve() { return reserve; }
	public void setReserve(String reserve) { this.reserve = reserve; }
	public int getIsRead() { return isRead; }
	public void setIsRead(int isRead) { this.isRead = isRead; }
	public String getErrMsg() { return errMsg; }
	public void setErrMsg(String errMsg) { this.errMsg = errMsg; }
	public int getErrorType() { return errorType; }
	public void setErrorType(int errorType) { this.errorType = errorType; }
	public String getMachineRoomIp() { return machineRoomIp; }
	public void setMachineRoomIp(String machineRoomIp) { this.machineRoomIp = machineRoomIp; }
	public int getMsgType() { return msgType; }
	public void setMsgType(int msgType) { this.msgType = msgType; }
	public byte[] getMsgBytesContent() { return msgBytesContent; }
	public void setMsgBytesContent(byte[] msgBytesContent) { this.msgBytesContent = msgBytesContent; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
