/*
 * Handles clicks on StartDiscussionGroupActivity's entries and list headers. The four category
 * rows each set a title and role code, then start a class or group search with the matching key
 * from parentGroup. The group header sends or returns the whole groupInfo, the select-all header
 * toggles every listed member, and the right title button opens the role menu. After any change to
 * the selection it refreshes the member adapter, the parent's gallery adapter and the confirm
 * button, so all three agree.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

import java.util.ArrayList;
import java.util.List;

public class DiscussionClickHandler extends RepeatSafeClickListener {
    private final StartDiscussionGroupActivity activity;

    public DiscussionClickHandler(StartDiscussionGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.start_discussion_select_class_member_rl) {
            activity.setTitleAndRole(R.string.class_grade, 555);
            activity.startClassSearch(activity.parentGroup.classIdKey);

        } else if (viewId == R.id.start_discussion_select_family_member_rl) {

            activity.setTitleAndRole(R.string.select_family_member, 9);
            activity.startGroupSearch(activity.parentGroup.familyIdKey);

        } else if (viewId == R.id.start_discussion_select_group_member_rl) {

            activity.setTitleAndRole(R.string.qun_group, 666);
            activity.startClassSearch(activity.parentGroup.groupIdKey);

        } else if (viewId == R.id.start_discussion_select_school_member_rl) {

            activity.setTitleAndRole(R.string.school_group, 777);
            activity.startClassSearch(activity.parentGroup.schoolIdKey);

        } else if (viewId == R.id.choose_friend_header_group_rl) {
            List<BaseItem> groups = new ArrayList<BaseItem>();
            groups.add(activity.groupInfo);
            String groupName = activity.groupInfo.getGroupName();
            // identity 6 shares the group and 3 returns it to the caller through finishWithGroup.
            // Any other value asks to send, using confirm_send, or confirm_send_group when users
            // are already selected.
            if (activity.identity == 6) {
                activity.parentGroup.showShareConfirm(groupName, groups);
            } else if (activity.identity == 3) {
                activity.parentGroup.setGroupInfo(activity.groupInfo);
                activity.parentGroup.finishWithGroup();
            } else {
                String msg = activity.getString(R.string.confirm_send,
                        groupName);
                if (activity.selectedUsers.size() > 0) {
                    msg = activity.getString(R.string.confirm_send_group,
                            groupName);
                }
                activity.parentGroup.sendWithContent(msg, groups);
            }
        } else if (viewId == R.id.choose_friend_header_all_select_rl) {
            // Every listed member is first removed from selectedUsers, fixed ones included; only
            // non-fixed members are kept for adding back.
            List<UserInfo> unselectedList = new ArrayList<UserInfo>();
            for (int i = 0; i < activity.members.size(); i++) {
                UserInfo tempItem = activity.members.get(i);
                activity.selectedUsers.remove(tempItem);
                if (!activity.fixedUsers.contains(tempItem))
                    unselectedList.add(tempItem);
            }
            // With members A and B and a fixed member C, an unchecked box adds A and B and becomes
            // checked; a checked box leaves all three unselected and becomes unchecked.
            if (activity.allSelectCheckBox.isChecked()) {
                activity.allSelectCheckBox.setChecked(false);
            } else {
                activity.selectedUsers.addAll(unselectedList);
                activity.allSelectCheckBox.setChecked(true);
            }
            activity.memberAdapter.notifyDataSetChanged();
            activity.parentGroup.getAdapter().notifyDataSetChanged();
            // Moves the parent's gallery of selected users back to its first item.
            activity.parentGroup.getGallery().setSelection(0);
            activity.parentGroup.updateConfirmButton();
        } else if (viewId == activity.getRightId()) {
            // Offsets the menu horizontally by three times the button's width.
            activity.rolePopupMenu.showAt(v, v.getWidth() * 3, -2);
        }
    }
}
