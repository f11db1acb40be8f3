package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

import java.util.ArrayList;
import java.util.List;

class FirstPageLoadRunnable
  implements Runnable
{
  final BaseChatActivity activity;

  FirstPageLoadRunnable(BaseChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    int currentPos = 0;
    List messages = new ArrayList();
    // A session id of 0 loads nothing, so the UI gets an empty list at position 0.
    if (this.activity.mSession.get_id() != 0L)
    {
      // Joins earlier and later messages around the modify time. currentPos is the earlier count,
      // so 5 earlier messages put position 5 at the first later one.
      if (12 == this.activity.intoType)
      {
        List<MessageData> datas = MessageDao.getMessagesBeforeTime(this.activity.mSession.get_id(), this.activity.mSession.getModifyTime(), 7);
        currentPos = datas.size();
        messages.addAll(datas);
        messages.addAll(MessageDao.getMessagesAfterTime(this.activity.mSession.get_id(), this.activity.mSession.getModifyTime(), 7));
      }
      else
      {
        messages.addAll(MessageDao.getMessagesByTime(this.activity.mSession.get_id(), -1L, 15, true));
      }
    }
    // User info is updated from the same list before the UI is built.
    this.activity.updateUserInfo(messages);
    this.activity.showFirstPage(messages, currentPos);
  }
}
