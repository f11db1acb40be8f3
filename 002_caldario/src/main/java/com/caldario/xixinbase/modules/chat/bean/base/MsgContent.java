package com.caldario.xixinbase.modules.chat.bean.base;

import com.caldario.pay.MessageBase;
import com.caldario.xixinbase.modules.chat.bean.MessageData;

/**
 * The content of one message type (text, media, location, link, card, event, file, articles):
 * its bytes in the chat protocol, its XML form for public accounts and its summary text.
 */
public interface MsgContent {
	int getContentType();

	/** isSeria true: the local (database) form; false: the form sent to the chat server. */
	byte[] getContentBytes(boolean isSeria);

	void setContentBytes(byte[] data, boolean isSeria);

	String getDescriptionInfo();

	/** Fills this content from a message another app shared through the SDK. */
	void transformObject(MessageBase messageBase);

	String getXmlByMsgContent(MessageData data);

	void setMsgContentByXml(ResponseXmlInfo parser);

	String getXmlMsgType();
}
