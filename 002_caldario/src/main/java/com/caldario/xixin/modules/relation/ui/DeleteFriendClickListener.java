/*
 * When its dialog button is clicked, shows the progress bar and asks RelationDao to delete the
 * friend link to activity.userId; DeleteFriendCallback gets the result and reaches the activity
 * through this listener.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

class DeleteFriendClickListener implements DialogInterface.OnClickListener
{
    DeleteFriendClickListener(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.showMiddleProgressBar(activity.getString(R.string.detail_info));
        RelationDao.getInstance().requestDeleteFriend(activity.userId, new DeleteFriendCallback(this));
    }
}
