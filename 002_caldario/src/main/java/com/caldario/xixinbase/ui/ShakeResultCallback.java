/*
 * Handles the users a shake lookup returned. It replaces the ShakeActivity's user list and plays
 * the no-match or the match sound. On a match it also rebuilds the friend adapter and clicks the
 * drawer handle.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.ShakeStrings;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.shake.ShakeFriendAdapter;
import com.caldario.xixinbase.util.MediaUtil;

import java.util.List;

class ShakeResultCallback extends ResultCallback {
    final ShakeActivity activity;

    ShakeResultCallback(ShakeActivity activity) {
        this.activity = activity;
    }

    public void success(Object obj) {
        // The list is cleared before the result is read, so a null or empty result leaves users
        // empty.
        activity.users.clear();
        List<UserInfo> list = (List<UserInfo>) obj;
        if (list == null || list.isEmpty()) {
            MediaUtil.playSound(ShakeStrings.shake_nomatch, activity);
        } else {
            for (UserInfo user : list) {
                // Duplicates in the returned list, judged by UserInfo equality, are added only
                // once.
                if (!activity.users.contains(user)) {
                    activity.users.add(user);
                }
            }
            MediaUtil.playSound(ShakeStrings.shake_match, activity);
            activity.friendAdapter=null;
            activity.friendAdapter = new ShakeFriendAdapter(activity.users, activity.friendListView, activity);
            activity.friendListView.setAdapter(activity.friendAdapter);
            if (activity.drawer != null) {
                activity.handle.performClick();
            }
        }
    }
}
