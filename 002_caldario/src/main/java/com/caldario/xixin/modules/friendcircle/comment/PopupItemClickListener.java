/*
 * Carries out the popup button that was tapped, for the post last bound by showPopup. The praise
 * button removes the user's existing praise if the post is already praised, and otherwise sends a
 * new one through the adapter. The reply button opens the activity's comment view for the post and
 * its row.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.view.View;

import com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivity;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;

class PopupItemClickListener extends RepeatSafeClickListener
{

    final PopupHolder holder;

    PopupItemClickListener(PopupHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        // isPraise is the same flag showPopup used to turn the icon red, so the action always
        // matches the icon the user saw.
        if (view == holder.zanView)
        {
            PraiseAndCommentData data = holder.msg.getPraiseAndCommentData();
            if (data != null && data.isPraise())
            {
                FriendGroupMsg msgOwn = null;
                // already praised: remove the current user's praise
                try
                {
                    // The user's own praise entry is looked up in the post's praise list by user
                    // id. Any exception here logs and returns, which leaves the popup open.
                    msgOwn = holder.adapter.findOwnMsg(data.getPraiseMsg());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }
                ((FriendCircleActivity) holder.adapter.activity).delMsg(msgOwn);
            }
            else
            {
                holder.adapter.sendPraise(holder.msg, holder.adapter.currentUser.getUserId());
            }
        }

        else if (view == holder.replyView)
        {
            // The comment view receives the message ID, the post and the row position recorded by
            // showPopup.
            if (holder.adapter.activity instanceof FriendCircleActivity)
            {
                ((FriendCircleActivity) holder.adapter.activity).showCommentView(
                    holder.msg.getMessageID(), holder.msg, holder.position);
            }
        }

        // Every path that reaches this line closes the popup, whether a praise or reply was
        // handled or neither.
        holder.adapter.popupWindow.dismiss();
    }
}
