package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.ui.BaseChatActivity;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.MessageData;

class PhotoClickListener extends RepeatSafeClickListener
{
    final MessageListAdapter owner;

    PhotoClickListener(MessageListAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        // Reacts only to the answer photo view; other views using this listener are ignored.
        if (view.getId() == R.id.grade_answer_photo)
        {
            ((BaseChatActivity) owner.context).dealSoftInputWhenClickImageView();
            // The view's tag must hold the MessageData: the chat's photo list is refreshed, then
            // the viewer opens at its id.
            MessageData messageData = (MessageData) view.getTag();
            long l = messageData.get_id();
            ((BaseChatActivity) owner.context).refreshPhotoViewList(new LocalPhotoCallback(this, l));
        }
    }
}
