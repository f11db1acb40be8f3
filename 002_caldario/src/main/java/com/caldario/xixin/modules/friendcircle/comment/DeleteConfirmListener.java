/*
 * Handles the confirm button of the delete dialog by asking FriendCircleActivity to delete the
 * captured post. The adapter's activity must be a FriendCircleActivity, or the cast throws
 * ClassCastException.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.content.DialogInterface;

import com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivity;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    final FriendGroupMsg msg;

    final FriendCircleAdapter adapter;

    DeleteConfirmListener(FriendCircleAdapter adapter, FriendGroupMsg msg)
    {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((FriendCircleActivity) adapter.activity).delMainMsg(msg);
    }

}
