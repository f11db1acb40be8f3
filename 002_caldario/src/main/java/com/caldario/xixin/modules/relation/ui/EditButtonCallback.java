/*
 * Sets the send-message button's visibility from the request result: a null result hides it, a
 * non-null one shows it unless getUserInfo()'s id equals the viewed activity.userId.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.xixinbase.callback.ResultCallback;

class EditButtonCallback extends ResultCallback
{
    EditButtonCallback(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void success(Object obj)
    {
        if (obj != null)
        {
            activity.sendMsgButton.setVisibility(View.VISIBLE);
            if (activity.getUserInfo().getUserId() == activity.userId)
            {
                activity.sendMsgButton.setVisibility(View.GONE);
            }
        }
        else
        {
            activity.sendMsgButton.setVisibility(View.GONE);
        }
    }
}
