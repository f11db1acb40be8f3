/*
 * Runs when the delete-family menu entry added by FamilyMenuCallback is tapped: the menu closes
 * first, then the activity's delete dialog opens.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class DeleteFamilyItemClickListener extends RepeatSafeClickListener
{
    DeleteFamilyItemClickListener(FamilyMenuCallback callback)
    {
        this.callback = callback;
    }

    final FamilyMenuCallback callback;

    @Override
    public void avertRepeatOnClick(View v)
    {
        callback.activity.progressDialog.dismiss();
        callback.activity.showDeleteDialog();
    }
}
