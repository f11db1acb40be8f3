/*
 * Reacts to a tap on a group in StartDiscussionToClassActivity according to groupType. The tapped
 * GroupInfo first becomes the parent's group info and title. For 555 and 777 it opens the group's
 * members, with data type 4 and classMemberIdKey or data type 999 and schoolMemberIdKey. For 666
 * it takes the whole group as the single receiver and asks for confirmation.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级组项点击监听
 */
class ClassGroupItemClickListener implements AdapterView.OnItemClickListener {
    private final StartDiscussionToClassActivity activity;

    ClassGroupItemClickListener(StartDiscussionToClassActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
            int position, long id) {
        GroupInfo tempgg = activity.groups.get(position);
        activity.title = tempgg.getBaseName();
        activity.parentGroup.setTitleString(activity.title);
        activity.parentGroup.setGroupInfo(tempgg);
        // Other group types only update the title and the group info.
        if (activity.groupType == 555) {
            activity.setTitleText(activity.title);
            activity.parentGroup.setDataType(4);
            activity.openDiscussionGroup(activity.parentGroup.classMemberIdKey);
        } else if (activity.groupType == 666) {
            String groupName = tempgg.getGroupName();
            List<BaseItem> groups = new ArrayList<BaseItem>();
            groups.add(tempgg);
            // selectedId 6 goes to the share confirmation with the bare group name; other ids
            // build a send confirmation instead.
            if (activity.selectedId == 6) {
                activity.parentGroup.showShareConfirm(groupName, groups);
            } else {
                String msg = activity.getString(R.string.confirm_send,
                        groupName);
                List<UserInfo> selectedList = activity.parentGroup
                        .getCheckedUsers();
                // Any users already checked in the parent switch the text to confirm_send_group.
                if (selectedList.size() > 0) {
                    msg = activity.getString(R.string.confirm_send_group,
                            groupName);
                }
                activity.parentGroup.sendWithContent(msg, groups);
            }
        } else if (activity.groupType == 777) {
            activity.setTitleText(activity.title);
            activity.parentGroup.setDataType(999);
            activity.openDiscussionGroup(activity.parentGroup.schoolMemberIdKey);
        }
    }
}
