/*
 * Reads the invite code typed into IntoClassActivity and starts joining the class when it is
 * non-empty after trimming; an empty code shows a toast instead.
 */
package com.caldario.xixin.modules.relation.ui;

import android.text.TextUtils;
import android.view.View;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class InviteCodeClickListener extends RepeatSafeClickListener
{
    InviteCodeClickListener(IntoClassActivity activity)
    {
        this.activity = activity;
    }

    final IntoClassActivity activity;

    @Override
    public void avertRepeatOnClick(View v)
    {
        // The trimmed code is stored on the activity before the check, so inviteId is updated on
        // every tap, even when blank.
        activity.inviteId = activity.inviteIdView.getText().toString().trim();
        if (!TextUtils.isEmpty(activity.inviteId))
        {
            activity.joinClass();
        }
        else
        {
            ToastUtil.makeText(activity, "\u8bf7\u8f93\u5165\u9080\u8bf7\u7801", 0, true).show();
        }
    }
}
