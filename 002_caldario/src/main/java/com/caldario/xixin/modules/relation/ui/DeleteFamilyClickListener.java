/*
 * When its dialog button is clicked, shows the progress bar and asks RelationDao to remove the
 * family link to activity.userId, with DeleteFamilyCallback receiving the result.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

class DeleteFamilyClickListener implements DialogInterface.OnClickListener
{
    DeleteFamilyClickListener(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.showMiddleProgressBar(activity.getResources().getString(R.string.detail_info));
        // Passing this listener lets the callback reach the activity through its field.
        RelationDao.getInstance().requestDeleteFamily(activity, activity.userId,
                new DeleteFamilyCallback(this));
    }
}
