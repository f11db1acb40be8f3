package com.caldario.xixin.modules.chat.ui;

class BaseChatActivity_25
  implements Runnable
{
  final BaseChatActivity activity;

  BaseChatActivity_25(BaseChatActivity activity)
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
