package com.caldario.xixinbase.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.ClassListAdapter;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.util.GroupInfoComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The classes page inside BaseChooseFriendActivityGroup: lists the user's classes; a tap opens
 * that class's members (data type 4) through onOpenDiscussionGroup.
 */
public abstract class BaseStartDiscussionToClassActivity extends BaseActivity {

	private ListView listView;
	private ClassListAdapter adapter;
	final List<GroupInfo> groups = new ArrayList<GroupInfo>();
	/** The hosting group; init casts getParent(). */
	protected BaseChooseFriendActivityGroup parentGroup;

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
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GroupInfo group = groups.get(position);
				parentGroup.setGroupInfo(group);
				parentGroup.setDataType(4);
				parentGroup.showTitle(group.getBaseName());
				onOpenDiscussionGroup(parentGroup.classMemberIdKey);
			}
		});
	}

	@Override
	protected void init() {
		hideTitleBar();
		parentGroup = (BaseChooseFriendActivityGroup) getParent();
		adapter = new ClassListAdapter(this, groups);
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadData() {
		String title = getString(R.string.class_grade);
		parentGroup.showTitle(title);
		parentGroup.showSubtitle(title);
		RelationDao.getInstance().requestByIdsAndFlags(false, new ResultCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void success(Object result) {
				groups.clear();
				if (result != null) {
					groups.addAll((List<GroupInfo>) result);
				}
				Collections.sort(groups, new GroupInfoComparator());
				adapter.notifyDataSetChanged();
				parentGroup.hideLoading();
			}
		}, new Integer[] {2, 4, 1, 6}, new int[] {4});
	}

	public abstract void onOpenDiscussionGroup(String classActvityTag);
}
