package com.caldario.xixin.modules.chat.ui;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.modules.chat.bean.FileInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.util.DownLoadUpdateListener;

class FileMessageDownloadListener
  implements DownLoadUpdateListener
{
  final BaseChatActivity activity;

  FileMessageDownloadListener(BaseChatActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Acts only on status 4. It marks every file message whose local path equals the saved path as
   * downloaded, and does not stop at the first match.
   */
  @Override
  public void update(int status, DownLoadDetailInfo downloadDetailInfo, DownloadInfo downloadInfo)
  {
    if (status == 4)
    {
      String path = downloadDetailInfo.getSavePath();
      for (int i = 0; i < this.activity.mListData.size(); i++)
      {
        MessageData data = this.activity.mListData.get(i);
        MsgContent msgContent = data.getMsgContent();
        // content type 16 is a file message
        if ((msgContent != null) && (msgContent.getContentType() == 16))
        {
          FileInfo fileInfo = (FileInfo)msgContent;
          // A null save path matches nothing.
          if ((path != null) && (path.equals(fileInfo.getFileLocalUrl())))
          {
            fileInfo.setDownload(true);
            // One redraw is posted for each matching message.
            this.activity.runOnUiThread(new FileDownloadRefreshRunnable(this));
          }
        }
      }
    }
  }
}
