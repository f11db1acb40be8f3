package com.caldario.xixin.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.BaseChooseFriendActivityGroup;

/**
 * Opens a chat when one user or one group is chosen, and swaps the child page when a discussion
 * type is picked.
 */
public class ChooseFriendActivityGroup extends BaseChooseFriendActivityGroup {

    @Override
    public void onUserSelected(final UserInfo userInfo, int userRole) {
        ChatNavigator.jumpToChatWithUser(this, R.string.later, userInfo, userRole);
    }

    @Override
    public void onGroupSelected(GroupInfo groupInfo, int userRole) {
        ChatNavigator.jumpToChatWithGroup(this, R.string.later, groupInfo, userRole);
    }

    @Override
    public void onOpenDiscussionGroup(String classActvityTag) {
        switchView(StartDiscussionGroupActivity.class, classActvityTag);
    }

    @Override
    public void onOpenClassDiscussion(String classActvityTag) {
        switchView(StartDiscussionToClassActivity.class, classActvityTag);
    }

}
