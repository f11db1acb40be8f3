package com.caldario.xixinbase.modules.friendcircle.bean;

import java.io.Serializable;

/**
 * What the server answers to a send: the new message's id, its time in seconds and its seq.
 */
public class ResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String messageID;
	private long sendTime;
	private long seq;

	public String getMessageID() {
		return messageID;
	}

	public long getSendTime() {
		return sendTime;
	}

	public long getSeq() {
		return seq;
	}
}
