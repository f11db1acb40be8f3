package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.modules.friendcircle.type.CircleType;
import com.caldario.xixinbase.util.CompressCallback;

class ShareMediaCompressCallback extends CompressCallback
{
  final BaseChatActivity activity;
  final int type;
  final long size;
  final long duration;
  final CircleType jumpType;

  ShareMediaCompressCallback(BaseChatActivity activity, int type, long size, long duration, CircleType jumpType)
  {
    super();
    this.activity = activity;
    this.type = type;
    this.size = size;
    this.duration = duration;
    this.jumpType = jumpType;
  }

  /**
   * Shares the first compressed path. The type, size, duration and jumpType captured before
   * compression are passed unchanged.
   */
  @Override
  public void compressPathArraysSuccessed(String[] retPathArrays)
  {
    this.activity.jumpToWriteShuoShuo(1, retPathArrays[0], this.type, this.size, this.duration, this.jumpType);
  }
}
