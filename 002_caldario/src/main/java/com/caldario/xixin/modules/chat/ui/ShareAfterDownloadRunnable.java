package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.modules.friendcircle.type.CircleType;

class ShareAfterDownloadRunnable
  implements Runnable
{
  final ShareMediaDownloadCallback parent;

  ShareAfterDownloadRunnable(ShareMediaDownloadCallback parent)
  {
    this.parent = parent;
  }

  /**
   * Clears the download callback and re-enables the button. Then shareTo 0 shares to friends; any
   * other value shares to the circle.
   */
  @Override
  public void run()
  {
    this.parent.data.setDownloadCallback(null);
    this.parent.btn.setEnabled(true);
    switch (this.parent.shareTo)
    {
    default:
      this.parent.activity.shareToFriendsCircle(this.parent.data, this.parent.chatItem, this.parent.btn, this.parent.jumpType);
      return;
    case 0:
    }
    this.parent.activity.shareToFriends(this.parent.data, this.parent.chatItem, this.parent.btn, CircleType.CLASS_CIRCLE);
  }
}
