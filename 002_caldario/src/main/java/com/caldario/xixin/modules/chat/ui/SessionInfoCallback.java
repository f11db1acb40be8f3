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
        BaseItem baseItem = (BaseItem)obj;
        // With a null name nothing is updated, the avatar included.
        if (baseItem != null && baseItem.getBaseName() != null)
        {
            activity.setTitleText(baseItem.getBaseName());
            activity.mSession.setUserName(baseItem.getBaseName());
            activity.mSession.setAvatar(baseItem.getBaseAvatar());
            SessionDao.updateSessionInfo(activity.mSession.get_id(), baseItem.getBaseAvatar(), baseItem.getBaseName());
        }
    }

    @Override
    public void failed(Object obj)
    {
    }
	private final BaseChatActivity activity;
}
