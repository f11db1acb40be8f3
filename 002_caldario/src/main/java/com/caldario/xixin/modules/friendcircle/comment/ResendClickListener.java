/*
 * Retries a post whose send failed, when the user taps the failure indicator. The message goes
 * back to FriendCircleActivity, and the row is marked as sending at once.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.view.View;

import com.caldario.xixin.modules.friendcircle.holder.TextItemHolder;
import com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivity;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

class ResendClickListener implements View.OnClickListener
{

    final FriendCircleAdapter adapter;

    final FriendGroupMsg msg;

    final TextItemHolder holder;

    ResendClickListener(FriendCircleAdapter adapter, FriendGroupMsg msg, TextItemHolder holder)
    {
        this.adapter = adapter;
        this.msg = msg;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.activity instanceof FriendCircleActivity)
        {
            ((FriendCircleActivity) adapter.activity).dealWithMsg(msg);
            // State 1 is one of the two states in which fillItem hides the failure view. Setting
            // it here keeps the next bind consistent with the view hidden on the following line.
            msg.setSendState(1);
            holder.locationView.setVisibility(View.GONE);
        }
    }

}
