package com.caldario.xixin.modules.chat.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.OnBackListener;

/**
 * 讨论组返回监听
 */
class DiscussionBackListener implements OnBackListener {
    private final StartDiscussionGroupActivity activity;

    DiscussionBackListener(StartDiscussionGroupActivity a) {
        this.activity = a;
    }

    /**
     * Goes up one level according to chooseType. Type 1 or a pending send closes the activity.
     * Types 9, 999 and 4 restore the title and data type, then reopen the matching search. Type
     * 888 closes the group.
     */
    @Override
    public void goBack() {
        activity.hideMiddleProgressBar();
        // The pending-send check is part of the first test, so a pending send always finishes,
        // whatever chooseType is.
        if (activity.chooseType == 1
                || activity.chooseFriendGroup.isSendPending()) {
            activity.finish();
        } else if (activity.chooseType == 9) {
            activity.chooseFriendGroup.setTitleText2(activity.getString(R.string.select_relation_member));
            activity.chooseFriendGroup.setDataType(1);
            activity.openGroupSearch(activity.chooseFriendGroup.friendIdKey);
        } else if (activity.chooseType == 999) {
            activity.chooseFriendGroup.setTitleText2(activity.getString(R.string.school_qun_group));
            activity.chooseFriendGroup.setDataType(777);
            activity.openClassSearch(activity.chooseFriendGroup.schoolIdKey);
        } else if (activity.chooseType == 4
                || activity.chooseType == 1) {
            activity.chooseFriendGroup.setTitleText2(activity.getString(R.string.class_grade));
            activity.chooseFriendGroup.setDataType(555);
            activity.openClassSearch(activity.chooseFriendGroup.classIdKey);
        } else if (activity.chooseType == 888) {
            activity.chooseFriendGroup.finish();
        }
    }
}
