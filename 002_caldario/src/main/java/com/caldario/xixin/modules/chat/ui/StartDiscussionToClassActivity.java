/*
 * Page inside ChooseFriendActivityGroup that lists groups to start a discussion from. init reads
 * the data type and purpose from the parent group, and loadData picks a title and a request by
 * that type. The loaded list arrives in onGroupsLoaded, which drops the group matching the current
 * session, sorts and redraws. Tapping a row goes through ClassGroupItemClickListener, and
 * openDiscussionGroup switches the parent to the discussion page.
 */
package com.caldario.xixin.modules.chat.ui;

import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.ClassListAdapter;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.GroupInfoComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StartDiscussionToClassActivity extends BaseActivity{
	
	private ListView listView;
	private ClassListAdapter adapter;
	
	int groupType;
	
	List<GroupInfo> groups = new ArrayList<GroupInfo>();
	
	/**
	 * Set from getIntoPurpose in init and -1 until then.
	 */
	int selectedId = -1;
	
	ChooseFriendActivityGroup parentGroup;
	
	String title;
	
	@Override
	protected int setView() {
		return R.layout.activity_start_discussion_to_class;
	}

	@Override
	protected void findViews() {
		listView = (ListView) findViewById(R.id.start_discussion_class_list);
	}

	@Override
	protected void initEvent() {
		
		listView.setOnItemClickListener(new ClassGroupItemClickListener(this));
		
	}

	@Override
	protected void init() {
		setFlingFinish(false);
		setNeedLowerActivityAnimation(false);
		
		// The page must be hosted by ChooseFriendActivityGroup, or this cast fails.
		parentGroup = (ChooseFriendActivityGroup) getParent();
		hideRightBtn();
		selectedId = parentGroup.getIntoPurpose();
		groupType = parentGroup.getDataType();
		adapter = new ClassListAdapter(this, groups);
		listView.setAdapter(adapter);
		
		setGoBackListener(new ClassBackListener(this));
		
	}
	
	@Override
	protected void loadData() {
		title = getString(R.string.class_grade);
		
		// Types 555 and 777 request groups by id lists with flag 4, under the titles class_grade
		// and school_group. Type 666 requests by flag 1 under qun_group. Any other type sends no
		// request and keeps the class_grade title.
		if (groupType == 555){
			loadClassGroups(new Integer[]{2, 4, 1, 6});
		}else if (groupType == 666){
			title = getString(R.string.qun_group);
			loadQunGroups();
		}else if (groupType == 777){
			title = getString(R.string.school_group);
			loadClassGroups(new Integer[]{5});
		}
		
		setTitleText(title);
		showMiddleProgressBar(title);
		
	}
	
	private void loadQunGroups() {
		RelationDao.getInstance().requestByFlags(false, new ClassMembersCallback(this), new int[]{1});
	}

	private void loadClassGroups(Integer[] ids) {
		RelationDao.getInstance().requestByIdsAndFlags(false, new ClassMembersRetryCallback(this), ids, new int[]{4});
	}

	void onGroupsLoaded(Object result){
		
		groups.addAll((List<GroupInfo>) result);
		
		GroupInfo tmp = null;
		
		// 移除与当前会话对应的班级群组
		for (GroupInfo info : groups) {
			if (info.getBaseId() == parentGroup.getParamUserId() && SessionHistory.getSessionTypeByGroupType(info.getBaseType()) == parentGroup.getUserType() && info.getBaseType() == 1){
				tmp = info;
			}
		}
		
		if (tmp != null){
			groups.remove(tmp);
		}
		
		// Sorting runs after the removal, so the adapter sees the final order.
		Collections.sort(groups, new GroupInfoComparator());
		adapter.notifyDataSetChanged();
		hideMiddleProgressBar();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The title comes from the parent at resume time, not from the title field.
		setTitleText(parentGroup.getTitleText());
		listView.clearFocus();
		listView.requestFocus();
		hideRightBtn();
	}
	
	// 启动讨论组
	public void openDiscussionGroup(String title){
		parentGroup.switchToDiscussion(StartDiscussionGroupActivity.class, title);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters this page from ActivityInfoManager when it is destroyed.
		ActivityInfoManager.getInstance().remove(this);
	}
	
}
