/*
 * Handles taps in a message's popup menu. The like item either sends a message built from the
 * praise list or deletes the held message for the current user. The reply item opens input only
 * when the host activity is a comment-details screen. PraiseCallback receives the send result and
 * refreshes the outer adapter.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.view.View;

import com.caldario.xixin.modules.friendcircle.ui.FCommentDetailsActivity;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;

/**.
 * 点赞，评论的点击
 */
class PraiseMenuClickListener extends RepeatSafeClickListener {
    final PopupMenuHolder holder;

    PraiseMenuClickListener(PopupMenuHolder holder) {
        this.holder = holder;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        if (v == holder.likeText) {
            //点攒或取消赞
            final PraiseAndCommentData docs = holder.msg.getPraiseAndCommentData();
            // A null praise data object takes the delete path, the same as isPraise returning
            // false.
            if (docs != null && docs.isPraise()) {
                FriendGroupMsg cancelledPraise;
                // If the lookup throws, the method returns before the dismiss at the end, so the
                // popup stays open.
                try {
                    cancelledPraise = holder.outerAdapter.findOwnMessage(docs.getPraiseMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                
                MessageSender.getInstance().addCommentToParent(cancelledPraise, holder.outerAdapter.activity,
                        holder.outerAdapter.msgList, new PraiseCallback(this, cancelledPraise));
            } else {
                holder.outerAdapter.deleteMessage(holder.msg,
                        holder.outerAdapter.currentUser.getUserId());
            }
        } else if (v == holder.replyText) {
            if (holder.outerAdapter.activity instanceof FCommentDetailsActivity) {
                ((FCommentDetailsActivity) holder.outerAdapter.activity).showInput();
            }
        }
        // Runs after both items and after any other view, closing the popup.
        holder.outerAdapter.popupWindow.dismiss();        
    }
}
