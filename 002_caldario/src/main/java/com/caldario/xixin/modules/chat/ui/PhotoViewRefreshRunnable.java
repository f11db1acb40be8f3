package com.caldario.xixin.modules.chat.ui;

class PhotoViewRefreshRunnable
  implements Runnable
{
  final BaseChatActivity activity;

  PhotoViewRefreshRunnable(BaseChatActivity activity)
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
