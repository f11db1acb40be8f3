package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.callback.ResultCallback;

class EmptyResultCallback extends ResultCallback
{
  final BaseChatActivity activity;

  EmptyResultCallback(BaseChatActivity activity)
  {
    super();
    this.activity = activity;
  }

  /**
   * Success needs no follow-up, so this callback is left empty.
   */
  @Override
  public void success()
  {
  }
}
