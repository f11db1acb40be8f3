package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.dao.MessageUtil;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Background step that takes one queued content item, builds its message and hands it to the UI
 * thread.
 */
class SendQueueRunnable
    implements Runnable
{

    SendQueueRunnable(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void run()
    {
        // Holding the session lock keeps the session updates below together with building the
        // message.
        synchronized (activity.mSession)
        {
	        List<MessageData> list = new ArrayList<MessageData>();
	        if (activity.intoType == 12)
	            list.addAll(MessageDao.getMessagesByTime(activity.mSession.get_id(), -1L, 15, true));
	        // One item per run; an empty queue leaves the session untouched and posts nothing.
	        MsgContent msgContent = activity.sendingQue.poll();
	        if (msgContent != null)
	        {
	            activity.mSession.setContentType(msgContent.getContentType());
	            activity.mSession.setModifyTime(MessageUtil.getServerTimeMillis());
	            // Content type 0 is TextInfo; its spans are prepared before the message is built.
	            if (msgContent.getContentType() == 0)
	                ((TextInfo)msgContent).setTextSpan(activity);
	            // Tells the exit save in the session runnable to write a full session row, not
	            // just the draft.
	            activity.isSent = true;
	            MessageData messageData = MessageUtil.buildMessageWithContent(activity.mSession,msgContent,activity.getUserInfo(), false);
	                if (msgContent.getContentType() != 9)
	                    activity.mSession.setMsgContent("/\u6B63\u5728\u53D1\u9001" + messageData.getDescription());
	                activity.runOnUiThread(new QueuedMessageShowRunnable(this, list, messageData));
	        }
        }
    }
	final BaseChatActivity activity;
}
