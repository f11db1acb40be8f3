package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.pay.MessageBase;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.base.ResponseXmlInfo;
import com.google.gson.Gson;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A pai-yi-pai question pushed to answerers (content type 12): the asker (user id and name), the
 * question's media, order and complaint counts, and its buttons, each an event sent back when
 * tapped. It travels as JSON.
 */
public class PaiYiPaiInfo extends BaseUserInfo implements MsgContent, Serializable {
	private static final long serialVersionUID = 1L;
	private int type;
	private MediaInfo mediaInfo;
	private int order;
	private int complaint;
	private List<ButtInfo> buttInfos = new ArrayList<ButtInfo>();

	/** A button of the question; tapping it sends its event. */
	public static class ButtInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name;
		private EventInfo eventInfo;

		public String getName() { return name; }
		public EventInfo getEventInfo() { return eventInfo; }
	}

	/** 1 a photo question, 3 a pai-yi-pai clip. */
	public int getType() { return type; }
	public MediaInfo getMediaInfo() { return mediaInfo; }
	public int getOrder() { return order; }
	public int getComplaint() { return complaint; }
	public List<ButtInfo> getButtInfos() { return buttInfos; }

	@Override
	public int getContentType() {
		return 12;
	}

	@Override
	public byte[] getContentBytes(boolean isSeria) {
		return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void setContentBytes(byte[] data, boolean isSeria) {
		PaiYiPaiInfo p = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), PaiYiPaiInfo.class);
		if (p != null) {
			setUserId(p.getUserId());
			setUserName(p.getUserName());
			setAvatar(p.getAvatar());
			type = p.type;
			mediaInfo = p.mediaInfo;
			order = p.order;
			complaint = p.complaint;
			buttInfos = p.buttInfos == null ? new ArrayList<ButtInfo>() : p.buttInfos;
		}
	}

	@Override
	public String getDescriptionInfo() {
		return "[拍拍答疑]";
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
