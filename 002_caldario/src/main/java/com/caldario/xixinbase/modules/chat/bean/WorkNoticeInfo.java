package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.pay.MessageBase;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.base.ResponseXmlInfo;
import com.google.gson.Gson;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A homework notice (content type 14, pushed under 1008): the work, its type, title, summary,
 * page and publish time (seconds, as text). It travels as JSON.
 */
public class WorkNoticeInfo extends BaseUserInfo implements MsgContent, Serializable {
	private static final long serialVersionUID = 1L;
	private long workId;
	private int workType;
	private int sonWorkType;
	private String title;
	private String description;
	private String contentUrl;
	private String publishTime;

	public long getWorkId() { return workId; }
	public int getWorkType() { return workType; }
	public int getSonWorkType() { return sonWorkType; }
	public String getTitle() { return title; }
	public String getDescription() { return description; }
	public String getContentUrl() { return contentUrl; }
	public String getPublishTime() { return publishTime; }

	@Override
	public int getContentType() {
		return 14;
	}

	@Override
	public byte[] getContentBytes(boolean isSeria) {
		return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void setContentBytes(byte[] data, boolean isSeria) {
		WorkNoticeInfo w = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), WorkNoticeInfo.class);
		if (w != null) {
			setUserId(w.getUserId());
			setUserName(w.getUserName());
			setAvatar(w.getAvatar());
			workId = w.workId;
			workType = w.workType;
			sonWorkType = w.sonWorkType;
			title = w.title;
			description = w.description;
			contentUrl = w.contentUrl;
			publishTime = w.publishTime;
		}
	}

	@Override
	public String getDescriptionInfo() {
		return title;
	}

	@Override
	public void transformObject(MessageBase messageBase) {
	}

	@Override
	public String getXmlByMsgContent(MessageData data) {
		return null;
	}

	@Override
	public void setMsgContentByXml(ResponseXmlInfo parser) {
	}

	@Override
	public String getXmlMsgType() {
		return null;
	}
}
