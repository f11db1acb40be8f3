package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Answer of "is he in my family": family members see each other's friend circle row.
 */
class FriendCircleRoleCallback extends ResultCallback
{
    FriendCircleRoleCallback(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void success(Object isFamily)
    {
        if (Boolean.TRUE.equals(isFamily))
        {
            activity.friendCircleLayout.setVisibility(View.VISIBLE);
            activity.friendCircleLine.setVisibility(View.VISIBLE);
        }
    }
}
