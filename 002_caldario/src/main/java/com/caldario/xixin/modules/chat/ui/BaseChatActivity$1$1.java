package com.caldario.xixin.modules.chat.ui;

class BaseChatActivity$1$1
  implements Runnable
{
  final BaseChatActivity$1 parent;

  BaseChatActivity$1$1(BaseChatActivity$1 parent)
  {
    this.parent = parent;
  }

  /**
   * Posted to the UI thread, because the adapter may only refresh its rows there.
   */
  @Override
  public void run()
  {
    this.parent.activity.mAdapter.notifyDataSetChanged();
  }
}
