/*
 * Screen for picking group administrators. preCreate reads a GroupInfo from the "INTENT_FLAG_OBJ"
 * intent extra. init binds a DiscussionMemberAdapter over the admins and normalUsers lists, and
 * loadData requests the members through RelationDao. Callbacks and runnables receive this
 * activity, and showMembers hands a full user list to a runnable on the UI thread.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.DiscussionMemberAdapter;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SetGroupRoleActivity extends BaseActivity{
	
	private PullRefreshListView roleListView;
	DiscussionMemberAdapter adapter;

	/**
	 * Set in preCreate and used by loadData and loadManagers, so the starting intent must carry it
	 * or those calls throw NullPointerException.
	 */
	private GroupInfo groupInfo;

	List<UserInfo> admins = new ArrayList<UserInfo>();
	List<UserInfo> normalUsers = new ArrayList<UserInfo>();
	
	
	@Override
	protected int setView() {
		return R.layout.activity_set_group_role;
	}

	@Override
	protected void findViews() {
		roleListView = (PullRefreshListView) findViewById(R.id.set_group_role_lv);
	}

	@Override
	protected void initEvent() {

		setRightBtnText("完成");
		setRightBtnListener(new SetGroupRoleClickListener(this));

		roleListView.setOnItemClickListener(new GroupMemberCheckListener(this));
	}

	@Override
	protected void init() {
		setTitleText("添加管理员");
		
		adapter=new DiscussionMemberAdapter(this, admins, normalUsers);
		roleListView.setAdapter(adapter);
		
	}

	@Override
	protected void loadData() {
			// Members are requested by the group's qun type and class id, whereas loadManagers
			// uses the group id.
			RelationDao.getInstance().requestGroupMemberInfo(
					groupInfo.getQunType(), groupInfo.getClassId(),
					new GroupMemberLoadCallback(this));

	}
	
	final void loadManagers() {
		RelationDao.getInstance().requestGroupUsers(groupInfo.getQunType(),
				groupInfo.getGroupId(), new GroupMemberCheckAllCallback(this),
				new int[] { 1,3 });
	}

	final void showMembers(final List<UserInfo> allUsers) {
		// Views may only change on the UI thread, so this can be called from a callback on any
		// thread.
		this.runOnUiThread(new GroupMemberListUpdateRunnable(this, allUsers));
	}

	@Override
	protected void preCreate() {
		groupInfo=(GroupInfo) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
	}
}
