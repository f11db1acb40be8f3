package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.Button;

import com.caldario.xixin.modules.chat.adapter.MessageViewHolder;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;

class ShareToFriendCircleClickListener extends RepeatSafeClickListener
{
  final BaseChatActivity activity;
  final MessageData messageData;
  final MessageViewHolder item;

  ShareToFriendCircleClickListener(BaseChatActivity activity, MessageData messageData, MessageViewHolder item)
  {
    super();
    this.activity = activity;
    this.messageData = messageData;
    this.item = item;
  }

  /**
   * Menu option: closes chooseMenu first, then shares the message to the circle with
   * FRIEND_CIRCLE. v must be a Button, since it is cast.
   */
  @Override
  public void avertRepeatOnClick(View v)
  {
    this.activity.chooseMenu.dismiss();
    this.activity.shareToFriendsCircle(this.messageData, this.item, (Button)v, CircleType.FRIEND_CIRCLE);
  }
}
