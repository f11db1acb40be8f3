package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;
import com.caldario.xixinbase.util.ActionCallback;

class ShareTextCallback
  implements ActionCallback
{
  final BaseChatActivity activity;
  final TextInfo textInfo;
  final CircleType type;

  ShareTextCallback(BaseChatActivity activity, TextInfo textInfo, CircleType type)
  {
    this.activity = activity;
    this.textInfo = textInfo;
    this.type = type;
  }

  /**
   * Opens the writing screen with the text content. The 0 and 1 arguments are fixed, and type
   * picks the target.
   */
  @Override
  public void callback()
  {
    this.activity.jumpToWriteTextShuoShuo(this.textInfo.getContent(), 0, 1, this.type);
  }
}
