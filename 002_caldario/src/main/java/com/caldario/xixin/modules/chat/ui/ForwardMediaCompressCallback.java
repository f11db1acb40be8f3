package com.caldario.xixin.modules.chat.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.util.CompressCallback;

class ForwardMediaCompressCallback extends CompressCallback
{
  final BaseChatActivity activity;
  final MessageData data;
  final int contentType;

  ForwardMediaCompressCallback(BaseChatActivity activity, MessageData data, int contentType)
  {
    super();
    this.activity = activity;
    this.data = data;
    this.contentType = contentType;
  }

  /**
   * The first compressed path replaces both the local path and the media URL, so the forwarded
   * message points at the compressed file. Expects at least one path.
   */
  @Override
  public void compressPathArraysSuccessed(String[] retPathArrays)
  {
    MediaInfo mediaInfo = (MediaInfo)this.data.getMsgContent();
    mediaInfo.setLocalPath(retPathArrays[0]);
    mediaInfo.setMediaUrl(retPathArrays[0]);
    this.activity.jumpToChooseFriends(this.activity, R.string.chat, 16, null, this.contentType, this.data, this.activity.mUserId, this.activity.mUserType);
  }
}
