/*
 * Handles the server reply to adding members to an existing discussion group held by
 * ChooseFriendActivityGroup. On success it closes the screen and fetches the group's info, so that
 * DiscussionNotificationCallback can post a notification naming the added members. On failure it
 * re-enables the sure button so the user can try again.
 */
package com.caldario.xixin.modules.chat.ui;

import android.app.Activity;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

import java.util.List;

/**
 * 添加讨论组回调
 */
class AddDiscussionCallback extends ResultCallback {
    private final ChooseFriendActivityGroup group;
    private final List members;
    private final long groupId;

    AddDiscussionCallback(ChooseFriendActivityGroup g, List members, long id) {
        this.group = g;
        this.members = members;
        this.groupId = id;
    }

    @Override
    public void success(Object result) {
        super.success(result);
        group.hideMiddleProgressBar();
        // Fewer than four checked users sets RESULT_OK with no Intent; with four or more, no
        // result is set here.
        if (group.checkedUsers.size() < 4) {
            group.setResult(Activity.RESULT_OK);
        }
        String msg = "";
        for (UserInfo u : (List<UserInfo>) members) {
            msg += u.getUserName() + "、";
        }
        // Drops the trailing "、" separator: members A and B give "A、B、", then "A、B". This expects
        // at least one member.
        msg = msg.substring(0, msg.length() - 1);
        final String prefix = group.getString(R.string.create_notification, msg);
        RelationDao.getInstance().requestGroupInfo(
                2, groupId, new DiscussionNotificationCallback(this, prefix));
        group.finish();
    }

    @Override
    public void failed(int errCode, Object err) {
        super.failed(errCode, err);
        group.hideMiddleProgressBar();
        group.showToastError(R.string.add_discussion_failed);
        group.sureButton.setClickable(true);
    }
}
