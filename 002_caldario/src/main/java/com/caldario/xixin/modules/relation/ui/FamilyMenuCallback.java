/*
 * Adds a delete-family entry to the detail page's menu when the result is true, also setting the
 * right button's background.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class FamilyMenuCallback extends ResultCallback
{
    FamilyMenuCallback(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void success(Object obj)
    {
        if ((Boolean) obj)
        {
            activity.setRightBtnBG(R.drawable.more_right_bg_selector);
            activity.progressDialog
                    .insertItem(activity.cancelCode, activity.getString(R.string.del_family), new DeleteFamilyItemClickListener(this));
            // The entry's index is kept in friendLimit for DeleteFamilyCallback to remove, and
            // cancelCode moves up by one for the next insert.
            activity.friendLimit = activity.cancelCode++;
        }
    }
}
