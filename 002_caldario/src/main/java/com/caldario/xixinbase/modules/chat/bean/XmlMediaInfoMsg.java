package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.xixinbase.modules.chat.bean.base.XmlBaseMsg;

/**
 * XML form of an image, voice or video message sent to a public account.
 */
public class XmlMediaInfoMsg extends XmlBaseMsg {
	private String MediaId;
	private String PicUrl;
	private String Format;
	private int Duration;
	private String ThumbMediaId;

	public void setMediaId(String mediaId) { this.MediaId = mediaId; }
	public void setPicUrl(String picUrl) { this.PicUrl = picUrl; }
	public void setFormat(String format) { this.Format = format; }
	public void setDuration(int duration) { this.Duration = duration; }
	public void setThumbMediaId(String thumbMediaId) { this.ThumbMediaId = thumbMediaId; }
}
