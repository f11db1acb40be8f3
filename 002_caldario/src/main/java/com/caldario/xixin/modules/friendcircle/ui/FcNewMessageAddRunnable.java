/*
 * Puts one incoming message at the top of the activity's message list on the UI thread, then
 * redraws the list and updates the right button.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

class FcNewMessageAddRunnable implements Runnable {
    @Override
    public void run() {
        // While msgList is still null, the message is dropped and nothing is redrawn.
        if (owner.activity.msgList != null) {
            owner.activity.msgList.add(0, msg);
            owner.activity.adapter.notifyDataSetChanged();
            owner.activity.updateRightBtnVisibility();
        }
    }

    FcNewMessageAddRunnable(FcNewMessageListener owner, FriendGroupMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    final FcNewMessageListener owner;
    final FriendGroupMsg msg;
}
