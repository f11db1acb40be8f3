package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.listener.OnBackListener;

class BaseChatActivity_26
  implements OnBackListener
{
  final BaseChatActivity activity;

  BaseChatActivity_26(BaseChatActivity activity)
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
