package com.caldario.xixin.modules.chat.ui;

class BaseChatActivity$2$1
  implements Runnable
{
  final BaseChatActivity$2 parent;

  BaseChatActivity$2$1(BaseChatActivity$2 parent)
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
