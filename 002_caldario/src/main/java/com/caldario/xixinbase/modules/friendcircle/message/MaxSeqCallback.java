/*
 * Handles the answer to a max-sequence query for one user: success stores the returned value in
 * the manager's maxSeq, then asks MessageSender for messages newer than it; failure logs the
 * error.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;

class MaxSeqCallback extends ResultCallback {
    final long userId;
    final FriendCircleMsgManager manager;
    MaxSeqCallback(FriendCircleMsgManager manager, long userId) {
        this.manager = manager;
        this.userId = userId;
    }

    @Override
    public void success(Object obj) {
        // The result must be a Long, and it is stored before the query so the manager holds it
        // first.
        manager.maxSeq = (Long)obj;
        MessageSender.getInstance().queryNewMsg(manager.maxSeq, userId);
    }

    @Override
    public void failed(Object obj) {
        super.failed(obj);
        Logger.debug(FriendCircleMsgManager.TAG, obj.toString());
    }
}
