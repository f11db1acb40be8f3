/*
 * Decides by selectFlag where back leads from the member list of StartDiscussionGroupActivity.
 * Flag 1 or a pending send closes the activity. Flags 9, 999 and 4 reload the previous level
 * (relation members, school groups or class list), each with its matching title, data type and
 * key. Flag 888 closes the parent screen.
 */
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

    @Override
    public void goBack() {
        activity.hideMiddleProgressBar();
        // This check comes first, so a pending send closes the activity whatever selectFlag is.
        if (activity.selectFlag == 1
                || activity.parentGroup.isSendPending()) {
            activity.finish();
        } else if (activity.selectFlag == 9) {
            activity.parentGroup.setTitleString(activity.getString(R.string.select_relation_member));
            activity.parentGroup.setDataType(1);
            activity.startGroupSearch(activity.parentGroup.friendIdKey);
        } else if (activity.selectFlag == 999) {
            activity.parentGroup.setTitleString(activity.getString(R.string.school_qun_group));
            activity.parentGroup.setDataType(777);
            activity.startClassSearch(activity.parentGroup.schoolIdKey);
        } else if (activity.selectFlag == 4
                || activity.selectFlag == 1) {
            activity.parentGroup.setTitleString(activity.getString(R.string.class_grade));
            activity.parentGroup.setDataType(555);
            activity.startClassSearch(activity.parentGroup.classIdKey);
        } else if (activity.selectFlag == 888) {
            activity.parentGroup.finish();
        }
    }
}
