/*
 * Handles the result of a user lookup started from AddFriendActivity: the progress bar is hidden
 * in both outcomes, a found user opens that user's detail page, and a miss or failure is reported
 * to the user.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

class AddFriendCallback extends ResultCallback
{
    AddFriendCallback(AddFriendActivity activity)
    {
        this.activity = activity;
    }

    final AddFriendActivity activity;

    @Override
    public void success(Object obj)
    {
        activity.hideMiddleProgressBar();
        UserInfo user = (UserInfo) obj;
        // A null result and a user id of 0 both count as no match and lead to the error dialog
        // instead of the detail page.
        if (user != null && user.getUserId() != 0)
        {
            RelationNavigator.startDetailInfoForUser(activity, R.string.go_back, user);
        }
        else
        {
            activity.showErrorDialog(activity.getString(R.string.please_check_num));
        }
    }

    @Override
    public void failed(int errCode, Object obj)
    {
        activity.hideMiddleProgressBar();
        String result = obj.toString();
        // An empty failure message is replaced by the time-out text, so the toast never shows an
        // empty string.
        if (result.isEmpty())
        {
            result = activity.getString(R.string.login_error_time_out);
        }
        activity.showToastError(result);
    }
}
