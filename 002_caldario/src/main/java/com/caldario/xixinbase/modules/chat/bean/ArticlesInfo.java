package com.caldario.xixinbase.modules.chat.bean;

import java.io.Serializable;

/**
 * One article of an article-list message (title, summary, picture, page).
 */
public class ArticlesInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String description;
	private String picUrl;
	private String contentUrl;
	private long msgId;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getPicUrl() { return picUrl; }
	public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
	public String getContentUrl() { return contentUrl; }
	public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
	public long getMsgId() { return msgId; }
	public void setMsgId(long msgId) { this.msgId = msgId; }
}
