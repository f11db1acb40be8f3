package com.caldario.xixin.modules.chat.ui;

/**
 * 按数据类型切换到发起讨论组页面
 */
class ChooseFriendTitleRunnable implements Runnable {

    private final ChooseFriendActivityGroup group;

    ChooseFriendTitleRunnable(ChooseFriendActivityGroup g) {
        this.group = g;
    }

    @Override
    public void run() {
        // Type 4 also sets sendPending. Type 1 opens with friendIdKey, 888 opens with
        // classMemberIdKey like 4, and 222 (children) with familyIdKey. Any other type does nothing.
        if (group.dataType == 4) {
            group.sendPending = true;
            group.hideTitleBar();
            group.switchToStartDiscussionGroup(group.classMemberIdKey);
        } else if (group.dataType == 1) {
            group.hideTitleBar();
            group.switchToStartDiscussionGroup(group.friendIdKey);
        } else if (group.dataType == 888) {
            group.hideTitleBar();
            group.switchToStartDiscussionGroup(group.classMemberIdKey);
        } else if (group.dataType == 222) {
            group.hideTitleBar();
            group.switchToStartDiscussionGroup(group.familyIdKey);
        }
    }
}
