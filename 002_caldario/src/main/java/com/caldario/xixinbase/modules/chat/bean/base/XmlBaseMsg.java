package com.caldario.xixinbase.modules.chat.bean.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields every public-account XML message carries (root element "xml"), and the article list
 * of a "news" reply.
 */
public class XmlBaseMsg {
	private int ToUserName;
	private int FromUserName;
	private long CreateTime;
	private String MsgType;
	private int Random;

	public int getToUserName() { return ToUserName; }
	public void setToUserName(int toUserName) { this.ToUserName = toUserName; }
	public int getFromeUserName() { return FromUserName; }
	public void setFromeUserName(int fromUserName) { this.FromUserName = fromUserName; }
	public long getCreateTime() { return CreateTime; }
	public void setCreateTime(long createTime) { this.CreateTime = createTime; }
	public String getMsgType() { return MsgType; }
	public void setMsgType(String msgType) { this.MsgType = msgType; }
	public int getRandom() { return Random; }
	public void setRandom(int random) { this.Random = random; }

	/** The Articles element: a list of item elements. */
	public static class Articles {
		private List<item> item = new ArrayList<item>();

		public List<item> getItem() {
			return item == null ? new ArrayList<item>() : item;
		}
	}

	/** One article of a "news" reply. */
	public static class item {
		private String Title;
		private String Description;
		private String PicUrl;
		private String Url;

		public String getTitle() { return Title; }
		public String getDescription() { return Description; }
		public String getPicUrl() { return PicUrl; }
		public String getUrl() { return Url; }
	}
}
