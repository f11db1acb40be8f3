/*
 * Prepares newly loaded members for display: it computes the all-selected state, sorts members
 * through RelationDao, redraws through refreshList and feeds the side bar.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.modules.relation.async.RelationDao;

/**
 * 排序并刷新成员列表
 */
class SaveMembersRunnable implements Runnable {
    private final StartDiscussionGroupActivity activity;

    SaveMembersRunnable(StartDiscussionGroupActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        if (activity.members != null) {
            activity.checkAllSelected();
            RelationDao.getInstance().sortUsers(activity.members);
            activity.refreshList();
            activity.letterSideBar.setUsers(activity.members);
            // allMembers is only appended to here and is not cleared, so each load adds to it.
            activity.allMembers.addAll(activity.members);
        }
    }
}
