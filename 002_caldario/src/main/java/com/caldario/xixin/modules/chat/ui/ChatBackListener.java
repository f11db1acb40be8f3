package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.listener.OnBackListener;

class ChatBackListener
  implements OnBackListener
{
  final BaseChatActivity activity;

  ChatBackListener(BaseChatActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Hides the soft keyboard before leaving so it does not stay open.
   */
  @Override
  public void goBack()
  {
    this.activity.hideSoftInput(this.activity.mEtContext);
    this.activity.back();
  }
}
