/*
 * Handles a tap on the delete-friend menu entry added by AddFriendMenuCallback: it closes the
 * menu, then opens the delete confirmation dialog.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class DeleteFriendItemClickListener extends RepeatSafeClickListener
{
    DeleteFriendItemClickListener(AddFriendMenuCallback callback)
    {
        this.callback = callback;
    }

    final AddFriendMenuCallback callback;

    @Override
    public void avertRepeatOnClick(View v)
    {
        callback.activity.progressDialog.dismiss();
        callback.activity.showDeleteConfirmDialog();
    }
}
