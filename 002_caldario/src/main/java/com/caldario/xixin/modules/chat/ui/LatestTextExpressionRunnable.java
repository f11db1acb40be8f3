package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

class LatestTextExpressionRunnable
  implements Runnable
{
  final BaseChatActivity activity;
  final long sId;

  LatestTextExpressionRunnable(BaseChatActivity activity, long sId)
  {
    this.activity = activity;
    this.sId = sId;
  }

  /**
   * Only a text message as the latest one is passed to expressionDown. Any other content type is
   * ignored.
   */
  @Override
  public void run()
  {
    MessageData message = MessageDao.getLatestMessage(this.sId);
    if (message.getMsgContent().getContentType() == 0)
    {
      TextInfo textInfo = (TextInfo)message.getMsgContent();
      if (textInfo != null)
        this.activity.expressionDown(textInfo.getContent());
    }
  }
}
