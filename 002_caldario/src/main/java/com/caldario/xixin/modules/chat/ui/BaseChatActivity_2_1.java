package com.caldario.xixin.modules.chat.ui;

class BaseChatActivity_2_1
  implements Runnable
{
  final BaseChatActivity_2 parent;

  BaseChatActivity_2_1(BaseChatActivity_2 parent)
  {
    this.parent = parent;
  }

  /**
   * Posted to the UI thread so the list refreshes there.
   */
  @Override
  public void run()
  {
    this.parent.activity.notifyDataChange();
  }
}
