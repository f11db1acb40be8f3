/*
 * Opens the adapter's delete confirmation dialog for the message captured at construction.
 * bindListeners attaches it to the delete icon only on the current user's own posts.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

class DeleteClickListener extends RepeatSafeClickListener
{

    final FriendCircleAdapter adapter;

    final FriendGroupMsg msg;

    DeleteClickListener(FriendCircleAdapter adapter, FriendGroupMsg msg)
    {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        adapter.showDeleteDialog(msg);
    }

}
