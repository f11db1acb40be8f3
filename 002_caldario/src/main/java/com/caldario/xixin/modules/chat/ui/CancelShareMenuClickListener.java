package com.caldario.xixin.modules.chat.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class CancelShareMenuClickListener extends RepeatSafeClickListener
{
  final BaseChatActivity activity;

  CancelShareMenuClickListener(BaseChatActivity activity)
  {
    super();
    this.activity = activity;
  }

  /**
   * Cancel option: only closes chooseMenu and leaves the message untouched.
   */
  @Override
  public void avertRepeatOnClick(View v)
  {
    this.activity.chooseMenu.dismiss();
  }
}
