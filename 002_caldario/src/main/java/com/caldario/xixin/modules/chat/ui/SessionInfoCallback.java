package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;

/**
 * Applies looked-up name and avatar to the title, the in-memory session and the stored session.
 */
class SessionInfoCallback extends ResultCallback {

    SessionInfoCallback(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void success(Object obj)
    {
        BaseItem baseitem = (BaseItem)obj;
        // With a null name nothing is updated, the avatar included.
        if (baseitem != null && baseitem.getBaseName() != null)
        {
            activity.setTitleText(baseitem.getBaseName());
            activity.mSession.setUserName(baseitem.getBaseName());
            activity.mSession.setAvatar(baseitem.getBaseAvatar());
            SessionDao.updateSessionInfo(activity.mSession.get_id(), baseitem.getBaseAvatar(), baseitem.getBaseName());
        }
    }

    @Override
    public void failed(Object obj)
    {
    }
	private final BaseChatActivity activity;
}
