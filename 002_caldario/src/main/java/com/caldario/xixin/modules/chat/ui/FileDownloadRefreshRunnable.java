package com.caldario.xixin.modules.chat.ui;

class FileDownloadRefreshRunnable
  implements Runnable
{
  final FileMessageDownloadListener parent;

  FileDownloadRefreshRunnable(FileMessageDownloadListener parent)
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
