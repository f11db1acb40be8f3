/*
 * Handles completion of the request sent from PraiseMenuClickListener. On success it rebuilds the
 * praise and comment section when the praise list is empty, reports the operation on the sent
 * message to the message manager, and redraws the outer adapter.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;

class PraiseCallback extends ResultCallback{
    final PraiseMenuClickListener outer;
    final FriendGroupMsg msg;
    
    PraiseCallback(PraiseMenuClickListener outer, FriendGroupMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }
    @Override
    public void success(Object co) {
        // Any exception is printed and dropped, so a failure leaves the list as it was.
        try {
            // 赞列表已清空时刷新
            if (outer.holder.msg.getPraiseAndCommentData().getPraiseMsg().size() == 0) {
                outer.holder.outerAdapter.refreshPraiseAndComments();
            }
            FriendCircleMsgManager.getInstance().notifyMsgOpe(msg,
                    2);
            
            outer.holder.outerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
