package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.relation.bean.NotifyType;

/**
 * Receive and send-result callbacks for chat messages, applied to this activity's list.
 */
class ChatReceiveMsgListener extends ChatDao.ReceiveMsg
{

    ChatReceiveMsgListener(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void receiveMsg(MessageData msgData, NotifyType notifyType)
    {
        if (msgData != null)
        {
            // Only messages for the open session go into the list; others only refresh the
            // back-button text.
            if (msgData.getSession().get_id() == activity.mSession.get_id())
            {
                activity.dealReceiveMsg(msgData);
                return;
            }
            activity.setLaterBackText();
        }
    }

    @Override
    public void success(final MessageData msgData, int sendType)
    {
        // Results of mobile broadcast sends are ignored here.
        if (sendType != ChatDao.SendType.SEND_FROM_MOBILE)
        {
            // send results come off the UI thread; the adapter's list changes on it
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
            int index = activity.mListData.indexOf(msgData);
            if (index != -1)
            {
                // The list's own instance is updated, not the callback's, because the adapter
                // renders the list entry.
                MessageData messageData = activity.mListData.get(index);
                    activity.mAdapter.retryMessage(messageData);
            }
                }
            });
        }
    }

    @Override
    public void faild(final MessageData msgData, int sendType, final int errorCode)
    {
        if (sendType != ChatDao.SendType.SEND_FROM_MOBILE)
        {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
            int index = activity.mListData.indexOf(msgData);
            if (index != -1)
            {
                MessageData messageData = activity.mListData.get(index);
                    // The failed entry takes the send attempt's creation time before it is marked
                    // failed.
                    messageData.setCreatTime(msgData.getCreatTime());
                    activity.mAdapter.markSendFailed(messageData, errorCode);
            }
                }
            });
        }
    }
	private final BaseChatActivity activity;
}
