package com.caldario.xixinbase.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.AvatarGalleryAdapter;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.widget.AlignLeftGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: BaseChooseFriendActivityGroup
 * </p>
 * <p>
 * Description: 发起讨论转入
 * </p>
 */
public abstract class BaseChooseFriendActivityGroup extends BaseActivityGroup {

	/**
	 * Holds a single child page; switchView empties it before adding the next one.
	 */
	private ViewGroup container;
	/**
	 * 已经选择的好友列表
	 */
	AlignLeftGallery gallery;
	/**
	 * 确定按钮
	 */
	Button confirmButton;
	/**
	 * 底部条的容器
	 */
	private LinearLayout bottomContainer;

	private LocalActivityManager localActivityManager;
	/**
	 * 进入本页面的数据类型
	 */
	int dataType;
	private DiscussionParam param;
	/**
	 * 讨论组信息
	 */
	private GroupInfo groupInfo;

	private long groupId;
	/**
	 * 进入用途：1 创建讨论组，2 往讨论组里加人
	 */
	int intoPurpose;
	AvatarGalleryAdapter adapter;
	/**
	 * 讨论组activity
	 */
	BaseStartDiscussionGroupActivity discussionActivity;

	private String title;

	protected String friendIdKey = "mFriendIdString";
	protected String classMemberIdKey = "mClassMemberIdString";
	protected String familyIdKey = "mFamilyIdString";
	protected String classIdKey = "mClassIdString";

	/**
	 * 选择好友的时候，存放已选好友
	 */
	List<UserInfo> checkedUsers = new ArrayList<UserInfo>();
	/**
	 * 已经在讨论组里的好友，为讨论组添加好友时用
	 */
	private List<UserInfo> existingUsers = new ArrayList<UserInfo>();
	/**
	 * 讨论的时候，存放已添加的好友的用户ID
	 */
	private List<Integer> userIds = new ArrayList<Integer>();
	/**
	 * 点击确定后是否正在请求数据
	 */
	boolean selectionPending = false;

	@Override
	protected int setView() {
		return R.layout.activtivy_choose_friend_group;
	}

	@Override
	protected void findViews() {
		container = (ViewGroup) findViewById(R.id.choose_friend_container);
		gallery = (AlignLeftGallery) findViewById(R.id.choose_friend_gallery);
		confirmButton = (Button) findViewById(R.id.choose_friend_sure_btn);
		bottomContainer = (LinearLayout) findViewById(R.id.choose_friend_bottom_container);
	}

	@Override
	protected void initEvent() {
		ConfirmClickListener confirmListener = new ConfirmClickListener(this);
		confirmButton.setOnClickListener(confirmListener);
		setRightBtnListener(confirmListener);

		gallery.setOnRemoveListener(new GalleryItemListener(this));
	}

	@Override
	protected void init() {
		title = getString(R.string.select_relation_member);
		showTitle(title);
		showSubtitle(title);
		localActivityManager = getLocalActivityManager();
		// The starting intent must carry a DiscussionParam under "INTENT_FLAG_OBJ"; it is read
		// with no null check.
		param = (DiscussionParam) this.getIntent().getSerializableExtra(
				"INTENT_FLAG_OBJ");

		groupId = param.getGroupId();
		groupInfo = param.getGroupInfo();
		dataType = param.getDataType();
		intoPurpose = param.getIntoPurpose();
		// These replace the empty lists built at field setup with the lists carried in the
		// parameter.
		existingUsers = param.getExistlist();
		checkedUsers = param.getChecklist();
		userIds = param.getUserIds();

		if (dataType == 444) {
			userIds = param.getUserIds();
		}

		updateConfirmButton();

		adapter = new AvatarGalleryAdapter(this, checkedUsers);
		gallery.setAdapter(adapter);
		setGoBackListener(new BackClickListener(this));
		// Runs DelayedStartTask 100 ms later on the thread that created the Handler, after init
		// has returned.
		new Handler().postDelayed(new DelayedStartTask(this), 100);
	}

	@Override
	protected void loadData() {

	}

	/**
	 * 切换子acticity
	 * 
	 * @param activityClass
	 * @param userType
	 */
	public void switchView(Class activityClass, String userType) {

		// The child view replaces whatever page was shown before.
		Logger.e("ttt", "mainactivity switchView:" + activityClass);
		View view = ActivityJumper.jumpToChildStartDiscussion(this,
				activityClass, localActivityManager, userType);
		container.removeAllViews();
		container.addView(view);
	}

	final Activity getActivityById(String id) {
		return localActivityManager.getActivity(id);
	}

	protected void updateConfirmButton() {
		// Confirm is enabled only while at least one user is checked, and its label shows the
		// current count.
		if (checkedUsers.size() > 0) {
			confirmButton.setEnabled(true);
			confirmButton.setClickable(true);
		} else {
			confirmButton.setEnabled(false);
			confirmButton.setClickable(false);
		}
		confirmButton.setText(getString(R.string.selected_confirm, checkedUsers.size()
				+ ""));
	}

	protected void finishWithResult() {
		Intent intent = new Intent();
		// The caller receives the group info with type 1.
		intent.putExtra("INTENT_FLAG_OBJ", groupInfo);
		intent.putExtra("INTENT_FLAG_TYPE", 1);
		setResult(RESULT_OK, intent);
		finish();
	}

	protected void showTitle(String leftText) {
		title = leftText;
		setTitleText(title);
	}

	protected void showSubtitle(String visite) {
		// the subtitle is the title bar's middle progress text
		showMiddleProgressBar(visite);

	}

	protected void showLoading() {
		showMiddleProgressBar(title);
	}

	protected void setRightText(String text) {
		setRightBtnText(text);
	}

	protected void hideLoading() {
		hideMiddleProgressBar();
	}

	protected void scrollToBottom() {
		// Selects six places before the last one. With 10 users it selects index 4; with six or
		// fewer it selects 0.
		this.gallery.setSelection(this.checkedUsers.size() - 6 > 0 ? this.checkedUsers
				.size() - 6 : 0);
	}

	protected void hideBottomBar() {
		bottomContainer.setVisibility(View.GONE);
	}

	protected void showBottomBar() {
		bottomContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * 确认选择
	 */
	final void confirmSelection() {
		// 人数限制
		int existSize = existingUsers.size();
		// The limit counts members already in the group together with newly checked users.
		int adeSize = checkedUsers.size() + existSize;
		if (adeSize > 1) {
			if (intoPurpose == 1
					&& adeSize <= 39) {// 创建讨论组
				Logger.d("******", "创建讨论组");

				UserInfo me = getUserInfo();
				// The current user joins the new group with role 3, together with any existing
				// members.
				me.setRole(3);

				checkedUsers.add(me);
				checkedUsers.addAll(existingUsers);
				createDiscussionGroup();
			} else if (intoPurpose == 2
					&& adeSize <= 40) { // 往讨论组里加人
				Logger.d("******", "往讨论组里加人");
				String ids = "";

				for (UserInfo userInfo : checkedUsers) {
					ids += userInfo.getUserId() + ",";
				}
				// Existing members alone can push the total above 1, so this still catches the
				// case where nobody new was checked.
				if (ids.length() > 0) {
					addMembersToGroup(groupId, ids);
				} else {
					showToastAlert(R.string.please_select_member);
				}
			} else {
				showToastAlert(R.string.number_limit);
			}
		} else if (adeSize == 1 && checkedUsers.size() == 1) {
			// 点击了一个，直接开始单聊
			UserInfo userInfo = checkedUsers.get(0);

			// One person in total opens a one-to-one chat with role 1 instead of creating a group.
			this.onUserSelected(userInfo, 1);
		} else {
			showToastAlert(R.string.please_select_member);
		}
	}

	/**
	 * 创建讨论组
	 */
	private void createDiscussionGroup() {

		showSubtitle(title);
		// Blocks a second tap while the request is running; nothing here enables it again.
		confirmButton.setClickable(false);
		List<UserInfo> memberList = new ArrayList<UserInfo>();
		// A separate list, so later edits to checkedUsers do not change what the callback
		// receives.
		memberList.addAll(checkedUsers);

		RelationDao.getInstance().requestCreateDiscuss(
				BaseChooseFriendActivityGroup.this,
				memberList,
				new CreateGroupCallback(this, memberList));
	}

	/**
	 * 新加人到组里
	 * 
	 * @param groupId
	 * @param memberList
	 */
	private void addMembersToGroup(long groupId, final String memberList) {
		List<UserInfo> newMemberList = new ArrayList<UserInfo>();
		// A separate list handed to the callback, which also receives the target group ID.
		newMemberList.addAll(checkedUsers);
		showSubtitle(title);
		confirmButton.setClickable(false);
		RelationDao.getInstance().requestAddGroupMembers(this, groupId, newMemberList,
				new AddMembersCallback(this, newMemberList, groupId));
	}


	public List<UserInfo> getCheckedUsers() {
		return checkedUsers;
	}

	public List<UserInfo> getExistingUsers() {
		return existingUsers;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public GroupInfo getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(GroupInfo group) {
		this.groupInfo = group;
	}

	public long getGroupId() {
		return groupId;
	}

	public int getIntoPurpose() {
		return intoPurpose;
	}

	public List<Integer> getUserIds() {
		return userIds;
	}

	public AvatarGalleryAdapter getAdapter() {
		return adapter;
	}

	public abstract void onUserSelected(final UserInfo user, int userRole);

	public abstract void onGroupSelected(GroupInfo gInfo, int userRole);

	public abstract void onOpenDiscussionGroup(String classActvityTag);

	public abstract void onOpenClassDiscussion(String classActvityTag);
}
