package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.modules.chat.bean.FileInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.util.UploadListener;

class FileUploadProgressListener extends UploadListener
{
  final BaseChatActivity activity;

  FileUploadProgressListener(BaseChatActivity activity)
  {
    super();
    this.activity = activity;
  }

  /**
   * Sets the percent only for sending messages with a matching local path and status 3. For
   * example, 512 of 2048 gives 25.
   */
  @Override
  public void updateProgress(int progress, int total, String localUrl)
  {
    for (int j = 0; j < this.activity.mListFileSending.size(); j++)
    {
      MessageData msgData = this.activity.mListFileSending.get(j);
      FileInfo fi = (FileInfo)msgData.getMsgContent();
      if (localUrl != null)
      {
        boolean isMe = localUrl.equals(fi.getFileLocalUrl());
        if ((isMe) && (msgData.getMsgSendStatus() == 3))
          fi.setProgress(100 * progress / total);
      }
    }
    // The refresh is posted even when nothing matched or localUrl is null.
    this.activity.runOnUiThread(new UploadProgressRefreshRunnable(this));
  }
}
