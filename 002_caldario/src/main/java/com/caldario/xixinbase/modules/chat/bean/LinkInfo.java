/*
 * Holds a shared link (title, description, URL, resource and thumbnail) as chat message content
 * and converts it between three forms: protobuf LinkMessageProto bytes for transport, XStream XML
 * for public-account messages, and a copy taken from a LinkMessage model. getContentBytes and
 * setContentBytes mirror each other over the five text fields and ignore the isSeria flag. msgId
 * is not carried by any of these conversions.
 */
package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.libs.utils.Logger;
import com.caldario.pay.LinkMessage;
import com.caldario.pay.MessageBase;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.base.ResponseXmlInfo;
import com.caldario.xixinbase.modules.chat.dao.PublicAccountMsgUtil;
import com.caldario.xixinbase.modules.tcp.proto.LinkMessageProto;

import java.io.Serializable;

public class LinkInfo extends BaseUserInfo implements MsgContent, Serializable {
	private static final long serialVersionUID = -8314536076473543667L;
	private String title;
	private String description;
	private String linkURL;
	private String linkResource;
	private String thumbPicUrl;
	private long msgId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLinkURL() {
		return linkURL;
	}

	public void setLinkURL(String linkURL) {
		this.linkURL = linkURL;
	}

	public String getLinkResource() {
		return linkResource;
	}

	public void setLinkResource(String linkResource) {
		this.linkResource = linkResource;
	}

	public String getThumbPicUrl() {
		return thumbPicUrl;
	}

	public void setThumbPicUrl(String thumbPicUrl) {
		this.thumbPicUrl = thumbPicUrl;
	}

	public long getMsgId() {
		return msgId;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	@Override
	public int getContentType() {
		// Content type 8 marks link content; LocationInfo returns 6 and MediaInfo returns its
		// media type.
		return 8;
	}

	@Override
	public byte[] getContentBytes(boolean isSeria) {
		LinkMessageProto.Builder linkInfo = LinkMessageProto.newBuilder();
		// Only the URL is set without a null check, so a URL must be present before encoding; the
		// other fields are left unset in the message when null.
		linkInfo.setLinkUrl(getLinkURL());
		if (getDescription() != null) {
			linkInfo.setDescription(getDescription());
		}
		if (getLinkResource() != null) {
			linkInfo.setLinkResource(getLinkResource());
		}
		if (getThumbPicUrl() != null) {
			linkInfo.setThumbPicUrl(getThumbPicUrl());
		}
		if (getTitle() != null) {
			linkInfo.setTitle(getTitle());
		}
		return linkInfo.build().toByteArray();
	}

	@Override
	public void setContentBytes(byte[] source, boolean isSeria) {
		try {
			// parseFrom either succeeds or throws before any setter runs, so malformed bytes leave
			// this object unchanged and are only logged; unset string fields come back as empty
			// strings rather than null.
			LinkMessageProto linkInfo = LinkMessageProto.parseFrom(source);
			setTitle(linkInfo.getTitle());
			setDescription(linkInfo.getDescription());
			setLinkResource(linkInfo.getLinkResource());
			setLinkURL(linkInfo.getLinkUrl());
			setThumbPicUrl(linkInfo.getThumbPicUrl());
		} catch (Exception e) {
			Logger.error("MessageUtil", "getLinkInfoByBtes error");
		}

	}

	@Override
	public String getDescriptionInfo() {
		// For example, title "News" gives "[分享:News]" and a null title gives "[分享]", but an empty
		// title decoded from bytes gives "[分享:]".
		return "[分享" + (title == null ? "" : ":" + title) + "]";
	}

	@Override
	public String getXmlByMsgContent(MessageData data) {
		// The sender is the message's user id and the recipient is the session's user id;
		// CreateTime is in seconds, and Random is the millisecond clock truncated to int.
		XmlLinkInfoMsg link = new XmlLinkInfoMsg();
		link.setMsgType(getXmlMsgType());
		link.setCreateTime(System.currentTimeMillis() / 1000);
		link.setFromeUserName(data.getUserId());
		link.setToUserName(data.getSession().getUserId());
		link.setTitle(getTitle());
		link.setDescription(getDescription());
		link.setUrl(getLinkURL());
		link.setRandom((int) System.currentTimeMillis());
		// Aliasing the class to "xml" makes the root element <xml>; the alias is registered on the
		// shared XStream instance on every call.
		PublicAccountMsgUtil.xstream.alias("xml", link.getClass());
		return PublicAccountMsgUtil.xstream.toXML(link);
	}

	@Override
	public void setMsgContentByXml(ResponseXmlInfo res) {
	}

	@Override
	public String getXmlMsgType() {
		return "link";
	}

	@Override
	public void transformObject(MessageBase msg) {
		// msg must be a LinkMessage or the cast throws ClassCastException; msgId is left
		// untouched.
		LinkMessage lMsg = (LinkMessage) msg;
		description = lMsg.getDescription();
		title = lMsg.getTitle();
		linkURL = lMsg.getLinkUrl();
		linkResource = lMsg.getLinkResource();
		thumbPicUrl = lMsg.getThumbPicUrl();
	}
}
