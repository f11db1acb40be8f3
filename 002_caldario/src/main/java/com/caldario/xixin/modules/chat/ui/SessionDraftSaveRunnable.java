package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.modules.chat.dao.SessionDao;

/**
 * Saves the session row and the unsent input draft when the chat is left.
 */
class SessionDraftSaveRunnable
    implements Runnable
{

    SessionDraftSaveRunnable(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void run()
    {
        String s = activity.mChatInputContainer.getInputText();
        activity.mSession.setUnreadMsg(0);
        if (activity.isSent)
        {
            // After a send the full row is written, with the summary formatted as
            // "userName:msgContent".
            SessionDao.saveMessage(0, activity.mSession.getModifyTime(), activity.mSession.get_id(), activity.mSession.getMsgContent(), activity.mSession.getSessionType(),activity.mSession.getUserName() + ":" + activity.mSession.getMsgContent(), s);
            return;
        }
        // Without a send only the draft text is stored.
        SessionDao.updateMsgContent(activity.mSession.get_id(), s);
    }
	private final BaseChatActivity activity;
}
