/*
 * Lists school groups for joining, on top of SearchActivity, with a header above a paged list.
 * init creates an empty list and adapter, turns pull-to-refresh off and load-more on, and shows
 * the loading footer. loadData fetches page 1, and each onLoadMore raises pageIndex and fetches
 * the next page. Returning from request code 1 clears the list and starts again from page 1.
 * ReloadCallback and RecommendGroupCallback handle the replies, and groupList and groupAdapter are
 * package-visible for them.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.GroupInfoAdapter;
import com.caldario.xixin.ui.SearchActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.GroupMenu;
import com.caldario.xixinbase.widget.SearchBox;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索群组
 */
public class AddGroupActivity extends SearchActivity implements
		RefreshListener {

	List<GroupInfo> groupList;
	GroupInfoAdapter groupAdapter;
	PullRefreshListView groupListView;
	private int groupMenuId;

	private final int pageSize = 20;
	private int pageIndex = 1;

	/**
	 * The page that paging goes back to after the list is cleared.
	 */
	private int defaultPage = 1;

	@Override
	public int setView() {
		return R.layout.activity_add_group;
	}

	@Override
	public void findViews() {
		super.findViews();
		groupListView = (PullRefreshListView) findViewById(R.id.add_group_right_list);
		View headView = getLayoutInflater().inflate(
				R.layout.search_group_header, null);
		groupListView.addHeaderView(headView);
		// Assigned after super.findViews, so it replaces any search box the superclass set with
		// the one in this layout.
		searchBox = (SearchBox) findViewById(R.id.searchBox2);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		searchBox.getSearchInput().setOnClickListener(new AddGroupMoveUpListener(this));
		groupListView.setOnItemClickListener(new GroupItemClickListener(this));
		groupListView.setRefreshListener(this);
	}

	@Override
	public void init() {
		super.init();

		setTitleText(R.string.search_group);
		findViewById(R.id.button_right).setVisibility(View.VISIBLE);
		GroupMenu groupMenu = new GroupMenu(13,
				getString(R.string.school_group));
		groupMenuId = groupMenu.getMenuId();
		groupList = new ArrayList<GroupInfo>();
		groupAdapter = new GroupInfoAdapter(this, groupList);
		groupListView.disablePullRefresh();
		groupListView.setLoadMoreEnable(true);
		groupListView.setAdapter(groupAdapter);
		// The footer shows before the first page arrives, since loadData is the first step that
		// requests anything.
		groupListView.showLoadingFooter();
	}

	@Override
	public void loadData() {
		loadGroups(pageIndex);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On return from request code 1, the list is emptied and paging restarts from the first
		// page.
		if (requestCode == 1) {
			// The list is cleared first so the reloaded first page is not added after old rows.
			groupList.clear();
			pageIndex = defaultPage;
			loadData();
		}
	}

	private void loadGroups(final int page) {
		showMiddleProgressBar(getString(R.string.search_group));
		// Requests the given page with 50 per page.
		RelationDao.getInstance().showClassPicker(this, null,
				13, 0, 1,
				page, 50, null,new ReloadCallback(this),new RecommendGroupCallback(this));
	}


	@Override
	public void recycleResource() {}

	/**
	 * Left empty because pull-to-refresh is turned off in init.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Raised before the request: after the first load of page 1, the first load-more asks for
		// page 2.
		pageIndex++;
		loadGroups(pageIndex);
	}

	@Override
	public void jumpToSearchResult() {
		XiXinJumpActivityManager.addGroupJumpToSearchResult(this, R.string.go_back);
	}
}
