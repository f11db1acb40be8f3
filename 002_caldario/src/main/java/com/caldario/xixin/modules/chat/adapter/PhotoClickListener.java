package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.ui.BaseChatActivity;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.MessageData;

class PhotoClickListener extends RepeatSafeClickListener
{
    final MessageListAdapter owner;

    PhotoClickListener(MessageListAdapter messagelistadapter)
    {
        owner = messagelistadapter;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        // Reacts only to the answer photo view; other views using this listener are ignored.
        if (view.getId() == R.id.grade_answer_photo)
        {
            ((BaseChatActivity) owner.context).dealSoftInputWhenClickImageView();
            // The soft input is handled even when there is no checker. The view's tag must hold
            // the MessageData, whose url and id go to the check.
            if (owner.localImageChecker != null)
            {
                MessageData messagedata = (MessageData) view.getTag();
                String s = messagedata.getUrl();
                long l = messagedata.get_id();
                owner.localImageChecker.check(s, new LocalPhotoCallback(this, l));
            }
        }
    }
}
