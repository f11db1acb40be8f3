package com.caldario.xixin.modules.chat.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

class ChatDetailClickListener extends RepeatSafeClickListener
{
  final BaseChatActivity activity;

  ChatDetailClickListener(BaseChatActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public void avertRepeatOnClick(View v)
  {
    // Without a session, the click does nothing. Types 16 and 17 open the public account page, and
    // all others open chat details.
    if (this.activity.mSession != null)
    {
      int sessionType = this.activity.mSession.getSessionType();
      if ((sessionType == 16) || (sessionType == 17))
        this.activity.jumpToPublicAccount(1, this.activity.mSession.getUserId(), PublicAccountInfo.getTypeBySessionType(this.activity.mSession.getSessionType()), 15);
      else
        this.activity.jumpToChatDetail(this.activity.mSession, 14);
    }
  }
}
