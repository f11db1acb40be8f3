package com.caldario.xixinbase.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.ContactSelectAdapter;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.widget.LetterSideBar;
import com.caldario.xixinbase.widget.PopupMenu;
import com.caldario.xixinbase.widget.PopupMenuItem;
import com.caldario.xixinbase.widget.listview.PushTopListView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: BaseStartDiscussionGroupActivity
 * </p>
 * <p>
 * Description: 发起讨论成员选择页面
 * </p>
 */
public abstract class BaseStartDiscussionGroupActivity extends BaseActivity {

	private RelativeLayout classMemberLayout;

	private RelativeLayout familyMemberLayout;
	/**
	 * 列表中显示的成员
	 */
	List<UserInfo> allMembers = new ArrayList<UserInfo>();
	/**
	 * 已选中的成员
	 */
	List<UserInfo> classMembers = new ArrayList<UserInfo>();
	/**
	 * 已在讨论中的成员
	 */
	List<UserInfo> selectedMembers = new ArrayList<UserInfo>();
	/**
	 * 按角色筛选时使用的成员
	 */
	List<UserInfo> checkedMembers = new ArrayList<UserInfo>();

	PushTopListView memberList;

	ContactSelectAdapter memberAdapter;

	/**
	 * 标头
	 */
	String title = "";
	/**
	 * The hosting activity group; init casts getParent(), so this page must run inside a
	 * BaseChooseFriendActivityGroup.
	 */
	protected BaseChooseFriendActivityGroup parentGroup;
	private long groupId;
	GroupInfo groupInfo;
	/**
	 * 进入用途：1 创建讨论组，2 往讨论组里加人
	 */
	private static int intoPurpose = -1;
	private int dataType;
	/**
	 * 字母分组侧边条
	 */
	LetterSideBar letterSideBar;
	PopupMenu roleMenu;
	/**
	 * 讨论中已有成员的用户ID
	 */
	static List<Integer> sharedUserIds = new ArrayList<Integer>();

	@Override
	protected int setView() {
		return R.layout.activity_start_discussion_group;
	}

	@Override
	protected void findViews() {
		classMemberLayout = (RelativeLayout) findViewById(R.id.start_discussion_select_class_member_rl);
		familyMemberLayout = (RelativeLayout) findViewById(R.id.start_discussion_select_family_member_rl);
		memberList = (PushTopListView) findViewById(R.id.start_discussion_select_member_list);

		letterSideBar = (LetterSideBar) findViewById(R.id.start_discussion_sidebar);
	}

	@Override
	protected void initEvent() {
		ButtonClickListener btnClickListener = new ButtonClickListener(this);
		classMemberLayout.setOnClickListener(btnClickListener);
		familyMemberLayout.setOnClickListener(btnClickListener);
		setRightBtnListener(btnClickListener);
		memberList.setOnItemClickListener(new MemberItemClickListener(this));
	}

	@Override
	protected void init() {
		hideTitleBar();
		parentGroup = (BaseChooseFriendActivityGroup) getParent();
		groupId = parentGroup.getGroupId();
		groupInfo = parentGroup.getGroupInfo();
		dataType = parentGroup.getDataType();
		intoPurpose = parentGroup.getIntoPurpose();
		// The same list object the parent returns from getCheckedUsers, so selections made here
		// are the ones the parent confirms.
		classMembers = parentGroup.getCheckedUsers();
		if (intoPurpose == 1) {
			// When creating a group, the current user is placed among the members already in the
			// discussion.
			selectedMembers.add(getUserInfo());
		}

		if (dataType == 444) {
			sharedUserIds = parentGroup.getUserIds();
		}

		List<UserInfo> temp = parentGroup.getExistingUsers();
		if (temp != null && temp.size() != 0) {
			for (int i = 0; i < temp.size(); i++) {
				selectedMembers.add(temp.get(i));
			}
		}
		memberAdapter = new ContactSelectAdapter(this, allMembers, classMembers,
				selectedMembers, dataType, true);
		memberList.setAdapter(memberAdapter);
	}

	@Override
	protected void loadData() {
		// Only these dataType values load anything here. For any other value the title stays "",
		// and dataType 4 is handled in onResume.
		if (dataType == 9) {
			title = getString(R.string.select_family_member);
			loadFamilyMembers();
		} else if (dataType == 444) {
			familyMemberLayout.setVisibility(View.VISIBLE);
			title = getString(R.string.select_relation_member);
			loadMembers(5, 3L,
					R.string.select_relation_member);
		} else if (dataType == 222) {
			title = getString(R.string.select_children);
			loadChildren();
		} else if (dataType == 333) {
			title = getString(R.string.select_family_member);
			loadMembers(9, 2L, R.string.select_family_member);
		} else if (dataType == 1) {
			classMemberLayout.setVisibility(View.VISIBLE);
			familyMemberLayout.setVisibility(View.VISIBLE);
			title = getString(R.string.select_relation_member);
			// the friends (group type 5, id 3), read from the relation database
			loadMembers(5, 3L, R.string.select_relation_member);
		}
		parentGroup.showTitle(title);
		parentGroup.showSubtitle(title);
	}

	@Override
	protected void onResume() {
		super.onResume();
		parentGroup.showBottomBar();
		memberList.clearFocus();
		memberList.requestFocus();

		groupInfo = parentGroup.getGroupInfo();
		// This runs on every resume, so the lists are cleared and the group members reloaded each
		// time the page comes back.
		if (groupInfo != null && dataType == 4) {
			classMemberLayout.setVisibility(View.GONE);
			familyMemberLayout.setVisibility(View.GONE);
			allMembers.clear();
			checkedMembers.clear();
			parentGroup.setRightText(getString(R.string.group_list_all));
			createRoleMenu();
			parentGroup.showTitle(groupInfo.getBaseName());
			parentGroup.showSubtitle(groupInfo.getBaseName());
			loadGroupMembers();
		} else {
			parentGroup.hideLoading();
		}
	}

	/**
	 * 加载讨论组成员
	 * 
	 * @param defGroupType
	 * @param id
	 * @param text
	 */
	private void loadMembers(int defGroupType, long id, final int text) {
		RelationDao.getInstance().requestGroupUsers(defGroupType, id, new MembersLoadCallback(this, text));
	}

	/**
	 * 加载该组成员
	 */
	private void loadGroupMembers() {
		RelationDao.getInstance().requestGroupUsers(4, groupInfo.getGroupId(),
				new GroupMembersLoadCallback(this));
	}

	/**
	 * 加载家庭成员
	 */
	private void loadFamilyMembers() {
		RelationDao.getInstance().requestByFlags(true, new FamilyMembersLoadCallback(this),
				new int[]{9});
	}

	/**
	 * 加载所有孩子和老师
	 */
	private void loadChildren() {
		RelationDao.getInstance().requestGroupUsers(9, 2L, new ChildrenLoadCallback(this),
				new int[]{104, 105, 146});

	}

	/**
	 * 显示进度并在其他线程执行加载
	 * 
	 * @param cachePathName
	 */
	final void loadMembersInBackground(String cachePathName) {
		showMiddleProgressBar(cachePathName);
		// The list data is filled on another thread; refreshList brings the result back to the UI
		// thread.
		executeOtherThread(new LoadMembersTask(this),
				10);
	}

	final void refreshList() {
		// Views may only be touched on the UI thread, so the adapter refresh is posted there.
		runOnUiThread(new RefreshListTask(this));
	}

	/**
	 * 按角色过滤成员
	 * 
	 * @param role
	 */
	final void filterByRole(int role) {
		// checkedMembers must hold the full unfiltered list; allMembers becomes only the members
		// whose role matches.
		allMembers.clear();
		for (UserInfo member : checkedMembers) {
			if (member.getUserRole() == role) {
				allMembers.add(member);
			}
		}
	}

	protected void createRoleMenu() {
		List<PopupMenuItem> dataList = new ArrayList<PopupMenuItem>();
		PopupMenuItem item = new PopupMenuItem();
		item.setTitle(getString(R.string.group_list_all));
		dataList.add(item);
		item = new PopupMenuItem();
		item.setTitle(getString(R.string.role_teacher));
		dataList.add(item);
		item = new PopupMenuItem();
		item.setTitle(getString(R.string.role_student));
		dataList.add(item);
		item = new PopupMenuItem();
		item.setTitle(getString(R.string.role_jiazhang));
		dataList.add(item);
		// Menu entries are added in this order: all, teacher, student, parent.
		roleMenu = new PopupMenu(this, dataList);
		roleMenu.setItemClickListener(new RoleSelectListener(this));
	}

	public abstract void onOpenDiscussionGroup(String classActvityTag);

	public abstract void onOpenClassDiscussion(String classActvityTag);

	public ContactSelectAdapter getMemberAdapter() {
		return memberAdapter;
	}

	public PopupMenu getRoleMenu() {
		return roleMenu;
	}

}
