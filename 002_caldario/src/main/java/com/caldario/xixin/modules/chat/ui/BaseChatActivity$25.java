package com.caldario.xixin.modules.chat.ui;

class BaseChatActivity$25
  implements Runnable
{
  final BaseChatActivity activity;

  BaseChatActivity$25(BaseChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // Skips the refresh when photoViewListHandler is null.
    if (this.activity.photoViewListHandler != null)
      this.activity.refreshPhotoViewList(null);
  }
}
