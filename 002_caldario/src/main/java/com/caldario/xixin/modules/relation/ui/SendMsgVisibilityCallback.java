/*
 * Shows or hides the friend-circle row and its line on DetailInfoActivity from the request result.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.xixinbase.callback.ResultCallback;

class SendMsgVisibilityCallback extends ResultCallback
{
    SendMsgVisibilityCallback(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void success(Object obj)
    {
        // The row is hidden only when the result is null and getUserInfo()'s id differs from
        // activity.userId; a matching id keeps it visible even for a null result.
        if (obj == null && activity.getUserInfo().getUserId() != activity.userId)
        {
            activity.friendCircleLayout.setVisibility(View.GONE);
            activity.friendCircleLine.setVisibility(View.GONE);
        }
        else
        {
            activity.friendCircleLayout.setVisibility(View.VISIBLE);
            activity.friendCircleLine.setVisibility(View.VISIBLE);
        }
    }
}
