/*
 * Shows the results of a user search and loads more pages. init reads the keyword and a list of
 * UserInfo from the starting intent, shows the keyword as the title and binds the list to an
 * adapter. Pull-to-refresh is turned off and load-more is on through SearchLoadMoreListener.
 * searchFriends asks RelationDao for page pageIndex of 20 for the same keyword, and
 * SearchResultCallback receives the results. pageIndex, userList and resultAdapter are
 * package-visible for helpers in this package.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.FriendSearchAdapter;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import java.util.List;

/**
 * 搜索好友结果
 *
 */
@SuppressWarnings("all")
public class AddFriendSearchActivity extends BaseActivity {

	private final int pageSize = 20;
	/**
	 * Starts at 1; searchFriends sends whatever value it holds, and nothing in this class changes
	 * it.
	 */
	int pageIndex = 1;
	private String keyword = "";
	PullRefreshListView listView;
	List<UserInfo> userList;
	FriendSearchAdapter resultAdapter;
	private RefreshListener refreshListener = new SearchLoadMoreListener(this);

	@Override
	protected int setView() {
		return R.layout.activity_add_friend_search;
	}

	@Override
	protected void findViews() {
		listView = (PullRefreshListView) findViewById(R.id.add_friend_search_listview);
	}

	@Override
	protected void initEvent() {
		listView.setOnItemClickListener(new SearchResultClickListener(this));
		listView.setRefreshListener(refreshListener);
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		// These extra keys must match the ones used by the code that starts this screen.
		keyword = intent.getStringExtra("INTENT_FLAG_NAME");
		userList = (List<UserInfo>) intent.getSerializableExtra("INTENT_FLAG_OBJ_LIST");

		setTitleText(keyword);
		listView.disablePullRefresh();
		listView.setLoadMoreEnable(true);
		resultAdapter = new FriendSearchAdapter(userList, this);
		listView.setAdapter(resultAdapter);
	}

	@Override
	protected void loadData() {
	}

	final void searchFriends() {
		showMiddleProgressBar(getString(R.string.address_book_addFriend));
		RelationDao.getInstance().showGroupPicker(this, 0, keyword, pageIndex ,pageSize, null, new SearchResultCallback(this));
	}


}
