package com.caldario.xixin.modules.chat.ui;

class UploadProgressRefreshRunnable
  implements Runnable
{
  final FileUploadProgressListener parent;

  UploadProgressRefreshRunnable(FileUploadProgressListener parent)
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
