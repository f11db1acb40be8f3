package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.Button;

import com.caldario.xixin.modules.chat.adapter.MessageViewHolder;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;

class ShareToFriendsClickListener extends RepeatSafeClickListener
{
  final BaseChatActivity activity;
  final MessageData messageData;
  final MessageViewHolder item;

  ShareToFriendsClickListener(BaseChatActivity activity, MessageData messageData, MessageViewHolder item)
  {
    super();
    this.activity = activity;
    this.messageData = messageData;
    this.item = item;
  }

  /**
   * Menu option: closes chooseMenu first, then shares the message to friends with CLASS_CIRCLE. v
   * must be a Button, since it is cast.
   */
  @Override
  public void avertRepeatOnClick(View v)
  {
    this.activity.chooseMenu.dismiss();
    this.activity.shareToFriends(this.messageData, this.item, (Button)v, CircleType.CLASS_CIRCLE);
  }
}
