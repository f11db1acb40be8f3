package com.caldario.xixin.modules.chat.ui;

class BaseChatActivity_1_1
  implements Runnable
{
  final BaseChatActivity_1 parent;

  BaseChatActivity_1_1(BaseChatActivity_1 parent)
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
