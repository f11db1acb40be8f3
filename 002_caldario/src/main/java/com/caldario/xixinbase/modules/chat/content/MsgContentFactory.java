/*
 * Maps a numeric message content type to a new, empty MsgContent bean of the matching class, which
 * callers then fill from XML or other data.
 */
package com.caldario.xixinbase.modules.chat.content;

import com.caldario.xixinbase.modules.chat.bean.ArticleListInfo;
import com.caldario.xixinbase.modules.chat.bean.CardInfo;
import com.caldario.xixinbase.modules.chat.bean.EventInfo;
import com.caldario.xixinbase.modules.chat.bean.FileInfo;
import com.caldario.xixinbase.modules.chat.bean.LinkInfo;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.PaiYiPaiInfo;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.bean.WorkNoticeInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;

/**
 * 消息类型创建工厂
 *
 */
public class MsgContentFactory {

	/**
	 * 根据消息类型创建相应的bean对象
	 *
	 * @param msgType
	 * @return 未知类型返回null
	 */
	public static MsgContent createContent(int msgType) {
		MsgContent content = null;

		// Codes 1-3 share MediaInfo and codes 5 and 13 share ArticleListInfo; both receive the
		// code to tell the cases apart. Codes 9 and 11 both give an EventInfo without the code.
		// Codes 4, 7, 15 and any other unlisted value leave content null.
		switch (msgType) {
		case 0:
			content = new TextInfo();
			break;
		case 1:
		case 2:
		case 3:
			content = new MediaInfo(msgType);
			break;
		case 5:
		case 13:
			content = new ArticleListInfo(msgType);
			break;
		case 6:
			content = new LocationInfo();
			break;
		case 8:
			content = new LinkInfo();
			break;
		case 9:
		case 11:
			content = new EventInfo();
			break;
		case 10:
			content = new CardInfo();
			break;
		case 12:
			content = new PaiYiPaiInfo();
			break;
		case 14:
			content = new WorkNoticeInfo();
			break;
		case 16:
			content = new FileInfo();
			break;
		}
		return content;
	}
}
