/*
 * Completes the delete-friend request sent by DeleteFriendClickListener, reaching
 * DetailInfoActivity through it. Success shows a toast, removes the delete entry from the menu,
 * reloads relations, updates the chat session state and hides the progress bar.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;

class DeleteFriendCallback extends ResultCallback
{
    DeleteFriendCallback(DeleteFriendClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    final DeleteFriendClickListener clickListener;

    @Override
    public void success(Object obj)
    {
        clickListener.activity.showToastSuccess(R.string.del_success);
        // albumLimit holds the menu index AddFriendMenuCallback recorded when it inserted the
        // delete-friend entry.
        clickListener.activity.progressDialog.removeItem(clickListener.activity.albumLimit);
        clickListener.activity.loadRelations();
        ChatDao.getInstance().setSessionIsStanger(clickListener.activity.userId, 4, 9);
        clickListener.activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(int errCode, Object obj)
    {
        String fail = clickListener.activity.getString(R.string.del_fail);
        // The failure text is the generic message, a newline, then obj cast to String; a
        // non-String obj throws here.
        fail = fail + "\n" + ((String) obj);
        clickListener.activity.showToastError(fail);
        clickListener.activity.hideMiddleProgressBar();
    }
}
