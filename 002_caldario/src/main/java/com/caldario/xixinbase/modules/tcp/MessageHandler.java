package com.caldario.xixinbase.modules.tcp;

import com.caldario.msgcloud.protocol.message.CloudMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Handles a message the chat server pushed for one command (the message type).
 */
public interface MessageHandler {
	/**
	 * @param msgType
	 *            the command the message came under (1001 chat, 1002 group notice ...)
	 * @param isOfflineMsg
	 *            true for a message kept by the server while this user was offline
	 */
	boolean handlerMsg(int msgType, CloudMessage msg, boolean isOfflineMsg)
			throws InvalidProtocolBufferException;
}
