/*
 * Handles the server reply to creating a discussion group from ChooseFriendActivityGroup. On
 * success it posts a creation notification naming the other members, names the group after all
 * members, opens its chat and closes the picker. On failure it takes the current user back out of
 * checkedUsers and re-enables the sure button.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

/**
 * 创建讨论组回调
 */
class CreateDiscussionCallback extends ResultCallback {
    private final ChooseFriendActivityGroup group;
    private final List members;

    CreateDiscussionCallback(ChooseFriendActivityGroup g, List members) {
        this.group = g;
        this.members = members;
    }

    @Override
    public void success(Object result) {
        group.hideMiddleProgressBar();
        GroupInfo groupInfo = (GroupInfo) result;
        String userNames = "";
        for (UserInfo u : (List<UserInfo>) members) {
            // The current user is matched by id and left out of the notification text.
            if (u.getUserId() == group.getUserInfo().getUserId())
                continue;
            userNames += u.getUserName() + "、";
        }
        // Removes the trailing "、"; this needs at least one member other than the current user.
        userNames = userNames.substring(0, userNames.length() - 1);
        String prefix = group.getString(R.string.create_notification, userNames);
        ChatDao.getInstance().sendNotification(groupInfo, prefix);
        // The stored group name comes from SessionDao.joinUserNames over the whole members list,
        // current user included if present.
        userNames = SessionDao.joinUserNames(members);
        groupInfo.setGroupName(userNames);
        group.openChatWithGroup(groupInfo, 1);
        group.finish();
    }

    @Override
    public void failed(int errCode, Object err) {
        super.failed(errCode, err);
        UserInfo userInfo = group.getUserInfo();
        // Sets role 3 on the current user before removing it from checkedUsers.
        userInfo.setRole(3);
        group.checkedUsers.remove(userInfo);
        group.showToastError(R.string.create_discussion_failed);
        group.hideMiddleProgressBar();
        group.sureButton.setClickable(true);
    }
}
