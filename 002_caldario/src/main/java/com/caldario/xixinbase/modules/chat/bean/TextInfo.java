package com.caldario.xixinbase.modules.chat.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.caldario.pay.MessageBase;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.base.ResponseXmlInfo;
import com.caldario.xixinbase.util.ExpressionSpanHelper;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A text message (content type 0): the text travels as UTF-8 bytes; the emoji spans shown in the
 * chat list are built once by setTextSpan.
 */
public class TextInfo implements MsgContent, Serializable {
	private static final long serialVersionUID = 1L;
	private String content = "";
	private transient SpannableStringBuilder contentSpannableStringBuilder;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content == null ? "" : content;
	}

	/** Builds the emoji spans of the text for the chat list. */
	public void setTextSpan(Context context) {
		contentSpannableStringBuilder = ExpressionSpanHelper.buildEmojiSpannable(context, content, 0, 0);
	}

	public SpannableStringBuilder getContentSpannableStringBuilder() {
		return contentSpannableStringBuilder;
	}

	@Override
	public int getContentType() {
		return 0;
	}

	@Override
	public byte[] getContentBytes(boolean isSeria) {
		return content.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void setContentBytes(byte[] data, boolean isSeria) {
		content = new String(data, StandardCharsets.UTF_8);
	}

	@Override
	public String getDescriptionInfo() {
		return content;
	}

	@Override
	public void transformObject(MessageBase messageBase) {
		setContent(messageBase.getText());
	}

	@Override
	public String getXmlByMsgContent(MessageData data) {
		XmlTextMsg xml = new XmlTextMsg();
		xml.setMsgType(getXmlMsgType());
		xml.setCreateTime(System.currentTimeMillis() / 1000);
		xml.setFromeUserName(data.getUserId());
		xml.setToUserName(data.getSession().getUserId());
		xml.Content = content;
		xml.setRandom((int) System.currentTimeMillis());
		com.caldario.xixinbase.modules.chat.dao.PublicAccountMsgUtil.xstream.alias("xml", XmlTextMsg.class);
		return com.caldario.xixinbase.modules.chat.dao.PublicAccountMsgUtil.xstream.toXML(xml);
	}

	@Override
	public void setMsgContentByXml(ResponseXmlInfo parser) {
		setContent(parser.getContent());
	}

	@Override
	public String getXmlMsgType() {
		return "text";
	}

	/** XML form of a text message sent to a public account. */
	static class XmlTextMsg extends com.caldario.xixinbase.modules.chat.bean.base.XmlBaseMsg {
		String Content;
	}
}
