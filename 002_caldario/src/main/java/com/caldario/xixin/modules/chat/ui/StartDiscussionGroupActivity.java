/*
 * Shows a contact picker inside the parent ChooseFriendActivityGroup, which supplies the group,
 * the picker type (selectFlag), the user's identity, the already-checked users and users that
 * cannot be changed. loadData uses selectFlag to pick a RelationDao request; callbacks fill
 * allMembers and members, which back a ContactSelectAdapter with a header of category rows. Each
 * onResume re-reads the group from the parent. For selectFlag 4 or 999 with a group set,
 * showGroupHeader switches the header to that group, clears the lists, builds the role filter menu
 * and reloads the group's members. filterByRole and checkAllSelected work on these lists, and
 * saving runs off the UI thread before refreshList hops back.
 */
package com.caldario.xixin.modules.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.ContactSelectAdapter;
import com.caldario.xixin.ui.SearchActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.LetterSideBar;
import com.caldario.xixinbase.widget.PopupMenu;
import com.caldario.xixinbase.widget.PopupMenuItem;
import com.caldario.xixinbase.widget.SearchBox;
import com.caldario.xixinbase.widget.listview.PushTopListView;

import java.util.ArrayList;
import java.util.List;

public class StartDiscussionGroupActivity extends SearchActivity {

    private RelativeLayout classMemberLayout;
    private RelativeLayout familyMemberLayout;
    private RelativeLayout schoolMemberLayout;
    private RelativeLayout groupMemberLayout;
    private RelativeLayout groupHeaderLayout;
    private RelativeLayout allSelectLayout;
    CheckBox allSelectCheckBox;
    TextView allSelectText;

    /**
     * The rows the adapter shows; filterByRole refills it from allMembers.
     */
    List<UserInfo> members = new ArrayList<>();
    List<UserInfo> selectedUsers = new ArrayList<>();
    /**
     * Users passed to the adapter as fixed: the current user when identity is 1, plus every user
     * the parent reports as already present.
     */
    List<UserInfo> fixedUsers = new ArrayList<>();
    private List<UserInfo> cachedUsers = new ArrayList<>();
    private List<UserInfo> filteredUsers = new ArrayList<>();
    /**
     * Replaced by the parent's user ids only when selectFlag is 444; otherwise it stays an empty
     * list.
     */
    List<Integer> checkedIds = new ArrayList<>();
    ContactSelectAdapter memberAdapter;
    private ContactSelectAdapter secondaryAdapter;
    LetterSideBar letterSideBar;
    PushTopListView memberListView;

    GroupInfo groupInfo;
    PopupMenu rolePopupMenu;

    /**
     * The full member set for the current group, kept so filterByRole can narrow members again
     * without reloading.
     */
    List<UserInfo> allMembers = new ArrayList<>();
    int selectFlag;
    String titleText = "";
    int identity = -1;
    private TextView headerSelectText;
    private TextView groupNameText;
    private ImageView groupAvatar;

    ChooseFriendActivityGroup parentGroup;
    /**
     * Recomputed by checkAllSelected only for groups of class type 1, 4 or 6 viewed by identity 1,
     * 2 or 3; otherwise its value is left as it was.
     */
    boolean allSelected = false;

    @Override
    public void recycleResource() {
        // Only prints a marker line; no resources are released here.
        System.out.println("----------------recycleResource---------------->");
    }

    @Override
    protected int setView() {
        return R.layout.activity_start_discussion_group;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The category rows live in an inflated header view added to the list, so item positions
        // reported by the list include this header at position 0.
        View headView = getLayoutInflater().inflate(R.layout.activity_choose_friend_header, null);
        classMemberLayout = (RelativeLayout) headView.findViewById(R.id.start_discussion_select_class_member_rl);
        familyMemberLayout = (RelativeLayout) headView.findViewById(R.id.start_discussion_select_family_member_rl);
        schoolMemberLayout = (RelativeLayout) headView.findViewById(R.id.start_discussion_select_school_member_rl);
        groupMemberLayout = (RelativeLayout) headView.findViewById(R.id.start_discussion_select_group_member_rl);
        groupHeaderLayout = (RelativeLayout) headView.findViewById(R.id.choose_friend_header_group_rl);
        headerSelectText = (TextView) headView.findViewById(R.id.choose_friend_header_select_tv);
        groupNameText = (TextView) headView.findViewById(R.id.choose_friend_header_group_tv);
        groupAvatar = (ImageView) headView.findViewById(R.id.choose_friend_header_group_iv);
        allSelectLayout = (RelativeLayout) headView.findViewById(R.id.choose_friend_header_all_select_rl);
        allSelectCheckBox = (CheckBox) headView.findViewById(R.id.choose_friend_header_all_select_cb);
        allSelectText = (TextView) headView.findViewById(R.id.choose_friend_header_all_select_tv);
        memberListView = (PushTopListView) findViewById(R.id.start_discussion_select_member_list);

        letterSideBar = (LetterSideBar) findViewById(R.id.start_discussion_sidebar);
        memberListView.addHeaderView(headView);
        // The inherited searchBox field is pointed at the searchBox2 view in this layout and
        // hidden.
        searchBox=(SearchBox)findViewById(R.id.searchBox2);
        searchBox.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        searchBox.getInputView().setOnClickListener(new MoveUpClickListener(StartDiscussionGroupActivity.this));
        // One handler instance serves all six header rows and the right title button.
        DiscussionClickHandler clickListener = new DiscussionClickHandler(this);
        classMemberLayout.setOnClickListener(clickListener);
        familyMemberLayout.setOnClickListener(clickListener);
        schoolMemberLayout.setOnClickListener(clickListener);
        groupMemberLayout.setOnClickListener(clickListener);
        groupHeaderLayout.setOnClickListener(clickListener);
        allSelectLayout.setOnClickListener(clickListener);
        setRightBtnListener(clickListener);
        memberListView.setOnItemClickListener(new MemberItemClickListener(this));
    }

    @Override
    protected void init() {
        super.init();
        setFlingFinish(false);
        setNeedLowerActivityAnimation(false);
        // The hosting activity must be a ChooseFriendActivityGroup, since every setting below is
        // read from it.
        parentGroup = (ChooseFriendActivityGroup) getParent();
        groupInfo = parentGroup.getGroupInfo();
        selectFlag = parentGroup.getDataType();
        identity = parentGroup.getUserType();
        // The adapter is given this list for checked state, so selections go into the list the
        // parent returned.
        selectedUsers = parentGroup.getCheckedUsers();
        if (identity == 1) {
            fixedUsers.add(getUserInfo());
        }
        if (selectFlag == 444)
            checkedIds = parentGroup.getUserIds();
        List<UserInfo> list = parentGroup.getExistUsers();
        if (list != null && list.size() != 0)
            for (int i = 0; i < list.size(); i++) {
                fixedUsers.add(list.get(i));
            }
        // Built over the members list, which is empty here and filled later by the load callbacks.
        memberAdapter = new ContactSelectAdapter(this, members, selectedUsers, fixedUsers, selectFlag,
                true);
        memberListView.setAdapter(memberAdapter);
        setGoBackListener(new DiscussionBackListener(this));
        letterSideBar.showMyFriends(false);
        letterSideBar.showGroupMembers(true);
    }

    @Override
    protected void loadData() {
        // Each branch sets the title and starts one load. A flag with no branch, such as 4 or 999,
        // starts no load here and leaves the title as its initial empty string; for those flags
        // onResume loads the group instead. For flag 1, identity 5, 6 or 7 adds both the school
        // and group rows, identity 1, 2 or 3 adds only the school row, and any other identity
        // shows just the class and family rows.
        if (selectFlag == 9) {
            titleText = getString(R.string.select_family_member);
            loadFamilyMembers();
            searchBox.setVisibility(View.GONE);
        } else if (selectFlag == 444) {

            familyMemberLayout.setVisibility(View.VISIBLE);
            titleText = getString(R.string.select_relation_member);
            loadRelationMembers(5, 3L,
                    R.string.select_relation_member);
        } else if (selectFlag == 222) {
            titleText = getString(R.string.select_children);
            loadChildren();
        } else if (selectFlag == 333) {
            titleText = getString(R.string.select_family_member);
            loadRelationMembers(9, 2L,
                    R.string.select_family_member);
        } else if (selectFlag == 1) {
            if (identity != 5 && identity != 6 && identity != 7) {
                if (identity == 3 || identity == 1 || identity == 2) {
                    schoolMemberLayout.setVisibility(View.VISIBLE);
                }
            } else {
                schoolMemberLayout.setVisibility(View.VISIBLE);
                groupMemberLayout.setVisibility(View.VISIBLE);
            }
            classMemberLayout.setVisibility(View.VISIBLE);
            familyMemberLayout.setVisibility(View.VISIBLE);
            titleText = getString(R.string.select_relation_member);
            loadRelationMembers(5, 3L,
                    R.string.select_relation_member);
        } else if (selectFlag == 888) {
            titleText = getString(R.string.select_group_mamager);
            loadGroupManagers();
        }
        // The same title is also shown as the middle progress bar's label while the request runs.
        setTitleText(titleText);

        showMiddleProgressBar(titleText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen resets the title from the parent, asks the parent to refresh
        // its confirm button, and moves focus onto the list.
        setTitleText(parentGroup.getTitleText());
        allSelectText.setText(R.string.all_select);
        parentGroup.updateConfirmButton();
        memberListView.clearFocus();
        memberListView.requestFocus();
        // The group is re-read because the parent may hold a different one; with flag 4 or 999
        // this triggers a full member reload on every resume.
        groupInfo = parentGroup.getGroupInfo();
        if (groupInfo != null) {
            if (selectFlag == 4)
                showGroupHeader(getString(R.string.select_class_grade));
            else if (selectFlag == 999)
                showGroupHeader(getString(R.string.select_school_group));
        }
    }

    /**
     * Runs the superclass onResume without this class's title, focus and group-reload steps.
     */
    public void superOnResume() {
        super.onResume();
    }

    private void showGroupHeader(String title) {
        classMemberLayout.setVisibility(View.GONE);
        familyMemberLayout.setVisibility(View.GONE);
        schoolMemberLayout.setVisibility(View.GONE);
        groupMemberLayout.setVisibility(View.GONE);
        // Identities 3, 5, 6 and 7 count as top level here, a different set from the 1, 2, 3 used
        // for the all-select row below.
        boolean isTopLevel = (identity == 5
                || identity == 6
                || identity == 7
                || identity == 3);
        // The group header is shown only for a non-null class type other than 1, 4 and 6, a base
        // id different from the parent's param user id, and a top-level identity. For example,
        // identity 3 with class type 2 and another base id gets the header, while identity 3 with
        // class type 1 falls to the else branch and gets the all-select row.
        if (groupInfo.getClassType() != null && groupInfo.getClassType() != 1
                && groupInfo.getClassType() != 6 && groupInfo
                .getClassType() != 4
                && groupInfo.getBaseId() != parentGroup.getParamUserId() && isTopLevel) {
            allSelectLayout.setVisibility(View.GONE);
            headerSelectText.setVisibility(View.VISIBLE);
            groupHeaderLayout.setVisibility(View.VISIBLE);
            headerSelectText.setText(title);
            groupNameText.setText(groupInfo.getBaseName());
            Integer classType = groupInfo.getClassType();
            // A null class type counts as 0; type 5 uses a bundled avatar, any other type loads
            // the group's avatar URL.
            if ((classType != null ? classType : 0) == 5)
                groupAvatar.setImageResource(R.drawable.teacher_qun_avator);
            else
                ImageLoader.getInstance().displayImage(groupInfo.getBaseAvatar(),
                        new ImageViewAware(groupAvatar), AppConfig.avatarOptions,
                        AppConfig.getAvatarLoadingListener(), null);
        } else {
            if (identity == 3
                    || identity == 2
                    || identity == 1) {
                allSelectLayout.setVisibility(View.VISIBLE);
            }
            headerSelectText.setVisibility(View.GONE);
            groupHeaderLayout.setVisibility(View.GONE);
        }
        // Both lists are emptied before the reload so stale rows from the previous group are not
        // mixed in.
        members.clear();
        allMembers.clear();
        setRightBtnText(getString(R.string.group_list_all));
        initRolePopupMenu();
        setTitleText(groupInfo.getBaseName());
        showMiddleProgressBar(groupInfo.getBaseName());
        loadGroupMembers();
    }

    /**
     * Passes the role, type and title id straight to the DAO; MemberListLoadCallback receives the
     * result.
     */
    private void loadRelationMembers(int userRole, final long type, final int titleId) {
        RelationDao.getInstance().requestGroupUsers(
                userRole,
                type,
                new MemberListLoadCallback(this, titleId));
    }

    private void loadGroupMembers() {
        // Requests role 4 for the current group id, so groupInfo must not be null when this is
        // called.
        RelationDao.getInstance().requestGroupUsers(
                4, groupInfo.getGroupId(),
                new ClassMemberLoadCallback(this));
    }

    private void loadFamilyMembers() {
        int[] roles = { 9 };
        // Loads by flag for role 9 only, with GroupMembersLoadCallback as receiver.
        RelationDao.getInstance().requestByFlags(
                true,
                new GroupMembersLoadCallback(this), roles);

    }

    private void loadChildren() {
        // Requests role 9 and type 2 restricted to the three listed sub-roles.
        int[] roles = { 104, 105, 146 };
        RelationDao.getInstance().requestGroupUsers(9, 2L,
                new ChildrenLoadCallback(this),roles);
    }

    final void checkAllSelected() {
        boolean isTopLevel = (identity == 3
                || identity == 2
                || identity == 1);
        // Runs the scan only for the same class types (1, 4, 6) and identities (1, 2, 3) that can
        // show the all-select row. An empty members list yields true, and membership is checked
        // with UserInfo equality against selectedUsers.
        if (groupInfo != null
                && groupInfo.getClassType() != null
                && (groupInfo.getClassType() == 1
                || groupInfo.getClassType() == 6 || groupInfo
                .getClassType() == 4)
                && isTopLevel) {
            allSelected = true;
            for (int i = 0; i < members.size(); i++) {
                if (!selectedUsers.contains(members.get(i))) {
                    allSelected = false;
                    break;
                }
            }
        }
    }

    final void saveMembers(String groupName) {
        showMiddleProgressBar(groupName);
        // The save runs on another thread through executeOtherThread; refreshList is the way back
        // to the UI thread.
        executeOtherThread(new SaveMembersRunnable(
                this), 10);
    }

    // 回到UI线程让activity处理
    final void refreshList() {

        runOnUiThread(new RefreshListRunnable(
                this));
    }

    /**
     * Stores the title in this activity and in the parent group, and records the chosen role in
     * the parent so it survives screen switches.
     */
    final void setTitleAndRole(int resId, int relation) {
        titleText = getString(resId);
        setTitleText(titleText);
        parentGroup.setTitleString(titleText);
        parentGroup.setCurrentRole(relation);
    }

    /**
     * Keeps only users whose role equals relation; allMembers is untouched and the adapter is not
     * notified here.
     */
    void filterByRole(int relation) {
        members.clear();
        for (UserInfo user : allMembers) {
            if (user.getUserRole() == relation)
                members.add(user);
        }
    }

    /**
     * Rebuilt on each showGroupHeader call; the items are added in the order all, teacher,
     * student, parent.
     */
    protected void initRolePopupMenu() {
        List<PopupMenuItem> popupItems = new ArrayList<>();
        // 添加全部菜单
        PopupMenuItem allItem = new PopupMenuItem();
        allItem.setTitle(getString(R.string.group_list_all));
        popupItems.add(allItem);
        // 添加老师菜单
        PopupMenuItem teacherMenu = new PopupMenuItem();
        teacherMenu.setTitle(getString(R.string.role_teacher));
        popupItems.add(teacherMenu);

        // 添加学生菜单
        PopupMenuItem studentMenu = new PopupMenuItem();
        studentMenu.setTitle(getString(R.string.role_student));
        popupItems.add(studentMenu);

        // 添加家长菜单
        PopupMenuItem parentMenu = new PopupMenuItem();
        parentMenu.setTitle(getString(R.string.role_jiazhang));
        popupItems.add(parentMenu);

        rolePopupMenu = new PopupMenu(this, popupItems);
        rolePopupMenu.setItemClickListener(new ChooseRoleItemClickListener(this));
    }

    private void loadGroupManagers() {
        // Two requests run for the group: role 1 to GroupListCallback, and the group's own qun
        // type limited to roles 1 and 3 to MemberListCallback. groupInfo must be set for
        // selectFlag 888.
        RelationDao.getInstance().requestGroupUsers(
                1, groupInfo.getGroupId(),
                new GroupListCallback(this));
        RelationDao.getInstance().requestGroupUsers(
                groupInfo.getQunType(), groupInfo.getGroupId(),
                new MemberListCallback(this), new int[] { 1, 3 });
    }

    public ContactSelectAdapter getMemberAdapter() {
        return memberAdapter;
    }

    public ContactSelectAdapter getSecondaryAdapter() {
        return secondaryAdapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the shared activity registry after the framework teardown.
        ActivityInfoManager.getInstance().removeActivity(this);
    }



    @Override
    public void jumpToSearchResult() {
        // Search is limited to the group's class id and qun type when a group is set and the
        // parent's data type is not 1; otherwise the 0L and 0 arguments are passed.
        if(groupInfo != null && parentGroup.getDataType() != 1)
            parentGroup.switchSearchResult(groupInfo.getClassId(), groupInfo.getQunType());
        else
            parentGroup.switchSearchResult(0L, 0);
    }

    public void startGroupSearch(String keyWord) {
        // Asks the parent to show this same picker class with the keyword; startClassSearch does
        // the same with the class-scoped picker.
        parentGroup.switchToDiscussion(StartDiscussionGroupActivity.class,keyWord);
    }

    public void startClassSearch(String keyWord) {
        parentGroup.switchToDiscussion(StartDiscussionToClassActivity.class,keyWord);
    }
    /**
     * Because super is not called, the framework also keeps none of the view hierarchy's state for
     * this screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved
    }
}
