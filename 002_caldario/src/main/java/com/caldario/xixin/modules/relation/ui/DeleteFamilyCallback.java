/*
 * Finishes the delete-family request started by DeleteFamilyClickListener, reaching
 * DetailInfoActivity through that listener. Success removes the menu entry, reloads relations,
 * updates the chat session state for the user and hides the progress bar; failure shows an error.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;

class DeleteFamilyCallback extends ResultCallback
{
    DeleteFamilyCallback(DeleteFamilyClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    final DeleteFamilyClickListener clickListener;

    @Override
    public void success(Object obj)
    {
        clickListener.activity.showToastSuccess(R.string.del_success);
        // friendLimit is the index FamilyMenuCallback stored when it inserted the delete-family
        // entry.
        clickListener.activity.progressDialog.removeItem(clickListener.activity.friendLimit);
        clickListener.activity.loadRelations();
        ChatDao.getInstance().setSessionIsStanger(clickListener.activity.userId, 4, 5);
        clickListener.activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(int errCode, Object obj)
    {
        // On failure the bar is hidden only when it is currently showing.
        if (clickListener.activity.isShowMiddleProgressBar())
        {
            clickListener.activity.hideMiddleProgressBar();
        }
        clickListener.activity.showToastError(R.string.del_fail);
    }
}
