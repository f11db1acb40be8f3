/*
 * Converts between chat messages and public-account XML. Outgoing XML comes from the content bean
 * itself. Incoming XML is parsed with XStream into ResponseXmlInfo, and its type string is mapped
 * to a content code. A bean from MsgContentFactory is then filled and stored as a new message in a
 * session that SessionDao creates or refreshes. Failures are printed and yield an empty string or
 * null.
 */
package com.caldario.xixinbase.modules.chat.dao;

import android.text.TextUtils;

import com.thoughtworks.xstream.XStream;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.base.ResponseXmlInfo;
import com.caldario.xixinbase.modules.chat.bean.base.XmlBaseMsg;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;

public class PublicAccountMsgUtil {

	public static XStream xstream = new XStream(new CdataXmlDriver());

	/**
	 * Returns an empty string instead of throwing when building the XML fails, including for a
	 * null message or content.
	 */
	public static String getXmlValueFromMsgContent(MessageData bean) {
		String xml = "";
		try {
			xml = bean.getMsgContent().getXmlByMsgContent(bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	/***
	 * 将返回过来的Type类型 匹配成聊天消息类型
	 */
	private static int getContentTypeByMsgType(String mtype){
		// Unlisted types, including null, map to 0 and are handled as text.
		int content_type=0;
		if ("text".equals(mtype)) {
			content_type =0;
		} else if ("event".equals(mtype)) {
			content_type =9;
		}else if ("image".equals(mtype)) {
			content_type =1;
		} else if ("voice".equals(mtype)) {
			content_type =2;
		} else if ("video".equals(mtype)) {
			content_type =3;
		} else if ("music".equals(mtype)) {
			content_type = 7;
		} else if ("news".equals(mtype)) {
			content_type = 5;
		}
		return content_type;
	}

	/***
	 * 从一个String类型的xml消息中获得MessageData对象
	 */
	public static MessageData getMsgDataFromXml(String xmlinfo,
												BaseItem session) {
		MessageData data = null;
		// Returns null for null or empty input and whenever any step below throws.
		if (!TextUtils.isEmpty(xmlinfo)) {
			try {
				ResponseXmlInfo info = getResponseXmlInfo(xmlinfo);
				Logger.e("xmlTestBean", "MsgType" +info.getMsgType());
				int content_type=getContentTypeByMsgType(info.getMsgType());
				// 事件消息按文本消息处理
				if(content_type==9){
					content_type=0;
				}
				MsgContent  content= MsgContentFactory.createContent(content_type);
				content.setMsgContentByXml(info);
				// Refreshes the peer's session with source type 1005, no content text, the mapped
				// content type and delete status 0. updateContent is true, so an existing
				// session's fields are overwritten.
				SessionHistory history = SessionDao.createOrUpdateSession(
						session.getBaseAvatar(), (int) session.getBaseId(),
						session.getBaseName(), session.getBaseType(),
						1005, null, content_type, 0,
						true);

				data = MessageUtil.buildMessageWithContent(history,
						content, session, false);
				data.setSession(history);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
        return data;
	}
	/***
	 * 返回Base对象
	 */
	private static ResponseXmlInfo getResponseXmlInfo(String xmlinfo){
		// A new parser is built on each call, separate from the static xstream field. The alias
		// maps the xml root to ResponseXmlInfo, and the implicit collection reads repeated item
		// children of Articles without a wrapper element.
		XStream xstream = getCreateXmlParse();
		xstream.addImplicitCollection(XmlBaseMsg.Articles.class,"item",XmlBaseMsg.item.class);
		xstream.alias("xml", ResponseXmlInfo.class);
		return (ResponseXmlInfo) xstream.fromXML(xmlinfo);
	}

	/***
	 * 生成XML解析器
	 */
	private static XStream getCreateXmlParse(){
		XStream xstream = new XStream(new com.thoughtworks.xstream.io.xml.DomDriver());
		// XStream 1.4.18+ reads only the types it is allowed to build: the public-account beans.
		xstream.allowTypesByWildcard(new String[] { "com.caldario.**" });
		return  xstream;
	}

}
