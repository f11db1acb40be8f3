package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.Button;

import com.caldario.xixin.modules.chat.adapter.MessageViewHolder;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;

class ShareToClassCircleClickListener extends RepeatSafeClickListener
{
  final BaseChatActivity activity;
  final MessageData messageData;
  final MessageViewHolder item;

  ShareToClassCircleClickListener(BaseChatActivity activity, MessageData messageData, MessageViewHolder item)
  {
    super();
    this.activity = activity;
    this.messageData = messageData;
    this.item = item;
  }

  /**
   * Same as the friend-circle option, except that it shares with CLASS_CIRCLE. Closes chooseMenu
   * first, and v must be a Button.
   */
  @Override
  public void avertRepeatOnClick(View v)
  {
    this.activity.chooseMenu.dismiss();
    this.activity.shareToFriendsCircle(this.messageData, this.item, (Button)v, CircleType.CLASS_CIRCLE);
  }
}
