package com.caldario.xixin.modules.chat.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the start-discussion screen by view id. The four selection rows set title and
 * data type (555 class, 9 family, 666 group, 777 school), then open a search with the matching id
 * key.
 */
public class DiscussionClickHandler extends RepeatSafeClickListener {
    private final StartDiscussionGroupActivity activity;

    public DiscussionClickHandler(StartDiscussionGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.start_discussion_select_class_member_rl) {
            activity.setTitleAndType(R.string.class_grade, 555);
            activity.openClassSearch(activity.chooseFriendGroup.classIdKey);

        } else if (viewId == R.id.start_discussion_select_family_member_rl) {

            // Family is the only row that uses openGroupSearch. The other rows use
            // openClassSearch.
            activity.setTitleAndType(R.string.select_family_member, 9);
            activity.openGroupSearch(activity.chooseFriendGroup.familyIdKey);

        } else if (viewId == R.id.start_discussion_select_group_member_rl) {

            activity.setTitleAndType(R.string.qun_group, 666);
            activity.openClassSearch(activity.chooseFriendGroup.groupIdKey);

        } else if (viewId == R.id.start_discussion_select_school_member_rl) {

            activity.setTitleAndType(R.string.school_group, 777);
            activity.openClassSearch(activity.chooseFriendGroup.schoolIdKey);

        } else if (viewId == R.id.choose_friend_header_group_rl) {
            // Identity 6 shows a share confirmation. Identity 3 hands the group back and finishes.
            // Anyone else sends the group with a confirmation message, and the group-specific text
            // is used once any user is already selected.
            List<BaseItem> groups = new ArrayList<BaseItem>();
            groups.add(activity.groupInfo);
            String groupName = activity.groupInfo.getGroupName();
            if (activity.userIdentity == 6) {
                activity.chooseFriendGroup.showShareConfirm(groupName, groups);
            } else if (activity.userIdentity == 3) {
                activity.chooseFriendGroup.setGroupInfo(activity.groupInfo);
                activity.chooseFriendGroup.finishWithGroup();
            } else {
                String msg = activity.getString(R.string.confirm_send,
                        groupName);
                if (activity.initialSelectedUsers.size() > 0) {
                    msg = activity.getString(R.string.confirm_send_group,
                            groupName);
                }
                activity.chooseFriendGroup.sendWithContent(msg, groups);
            }
        } else if (viewId == R.id.choose_friend_header_all_select_rl) {
            // Select-all toggle. Every displayed user is first removed from the selection. If the
            // box was checked, that is the final state. Otherwise all of them except preselected
            // users are added back. Selected users that aren't displayed keep their state.
            List<UserInfo> unselectedList = new ArrayList<UserInfo>();
            for (int i = 0; i < activity.displayedUsers.size(); i++) {
                UserInfo tempItem = activity.displayedUsers.get(i);
                activity.initialSelectedUsers.remove(tempItem);
                if (!activity.preselectedUsers.contains(tempItem))
                    unselectedList.add(tempItem);
            }
            if (activity.allSelectCheckBox.isChecked()) {
                activity.allSelectCheckBox.setChecked(false);
            } else {
                activity.initialSelectedUsers.addAll(unselectedList);
                activity.allSelectCheckBox.setChecked(true);
            }
            activity.memberAdapter.notifyDataSetChanged();
            activity.chooseFriendGroup.getAdapter().notifyDataSetChanged();
            // The gallery goes back to its first item after a bulk change.
            activity.chooseFriendGroup.getGallery().setSelection(0);
            activity.chooseFriendGroup.updateConfirmButton();
        } else if (viewId == activity.getRightId()) {
            // The role filter menu is anchored to the right title button.
            activity.roleFilterMenu.show(v, v.getWidth() * 3, -2);
        }
    }
}
