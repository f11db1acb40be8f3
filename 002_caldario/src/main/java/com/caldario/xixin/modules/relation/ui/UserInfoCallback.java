/*
 * Receives the viewed user's profile for DetailInfoActivity, stores it in activity.userInfo, saves
 * a non-null profile with FileStorage, then shows it and loads the albums; failure only hides the
 * progress bar and shows an error.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.FileStorage;

import java.io.IOException;

class UserInfoCallback extends ResultCallback
{
    UserInfoCallback(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void success(Object obj)
    {
        activity.userInfo = (UserInfo) obj;
        try
        {
            if (activity.userInfo != null)
            {
                // The key is the fixed prefix followed by the user id, so each viewed user gets a
                // separate stored entry.
                String userInfoKey = "USER_INFO_2.0" + activity.userId;
                FileStorage.saveObject(userInfoKey, activity.userInfo);
            }
        }
        catch (IOException e)
        {
            // A save error is only printed; the page still shows the profile and loads albums.
            e.printStackTrace();
        }
        // showUserInfo runs even when the result is null, followed by the album load.
        activity.showUserInfo();
        activity.loadAlbums();
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(int errCode, Object obj)
    {
        activity.hideMiddleProgressBar();
        activity.showToastError(R.string.get_user_info_failed);
    }
}
