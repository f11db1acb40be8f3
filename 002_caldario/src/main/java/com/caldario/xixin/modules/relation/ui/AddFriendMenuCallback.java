/*
 * Adds a delete-friend entry to the detail page's menu when the request answers true, and records
 * where that entry sits.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class AddFriendMenuCallback extends ResultCallback
{
    AddFriendMenuCallback(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void success(Object obj)
    {
        // The result is unboxed directly, so a false answer leaves the menu and the right button
        // unchanged.
        if ((Boolean) obj)
        {
            activity.setRightBtnBG(R.drawable.more_right_bg_selector);
            activity.progressDialog
                    .insertItem(activity.cancelCode, activity.getString(R.string.del_friend), new DeleteFriendItemClickListener(this));
            // cancelCode is stored as albumLimit for DeleteFriendCallback to remove later, then
            // incremented so the next insert goes one slot further; e.g. 0 becomes the index and
            // cancelCode becomes 1.
            activity.albumLimit = activity.cancelCode++;
        }
    }
}
