/*
 * Upload callback for a public-account message. On success or failure it updates the sent
 * message's local state and informs ChatDao. On success it also stores and shows the server's XML
 * reply as an incoming message.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.util.BaseCallback;

final class SendMsgCallback extends BaseCallback{
    final MessageData message;

    SendMsgCallback(MessageData msgdata) {
        message = msgdata;
    }

    @Override
    public void onSuccess(Object msg) {
        ChatDao.getInstance().sendSuccess(message, ChatDao.SendType.SEND_FROM_CHAT);
        MessageData recData = PublicAccountMsgUtil.getMsgDataFromXml(msg.toString(), message.getSession());
        // Event messages are deleted rather than kept. Other messages get status 0 on success and
        // -1 on failure, stamped with server time.
        if (message.getContentType() == 9) {
            MessageDao.deleteMessage(message.get_id());
        } else {
            MessageDao.postMessageTask(message.get_id(), message.get_id(), 0, MessageUtil.getServerTimeMillis());
        }
        // Null when the reply is empty or could not be parsed; then only the send status changes.
        if (recData != null) {
            ChatDao.getInstance().notifyUI(message.getSession(), recData, false);
        }
    }

    @Override
    public void onFailure(int code) {
        if (message.getContentType() == 9) {
            MessageDao.deleteMessage(message.get_id());
        } else {
            MessageDao.postMessageTask(message.get_id(), message.get_id(), -1, MessageUtil.getServerTimeMillis());
        }
        ChatDao.getInstance().sendFaild(message, ChatDao.SendType.SEND_FROM_CHAT, code);
    }
}
