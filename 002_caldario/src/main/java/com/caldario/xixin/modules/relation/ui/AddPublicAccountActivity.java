/*
 * Lists public accounts below a search box, on top of SearchActivity. init creates the account
 * list and its adapter. loadData shows a progress bar and searches with an empty string for page 1
 * of 20, and PublicAccountSearchCallback receives the reply. recycleResource sets the lists,
 * adapters and list view to null, and jumpToSearchResult opens the search results screen.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.PublicAccountAdapter;
import com.caldario.xixin.ui.SearchActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.widget.SearchBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加公众号
 */
public class AddPublicAccountActivity extends SearchActivity {
	ListView listView;
	List<PublicAccountInfo> accountList;
	private List<PublicAccountInfo> recommendList;
	PublicAccountAdapter accountAdapter;
	private PublicAccountAdapter recommendAdapter;

	private final int pageSize = 20;
	private int pageIndex = 1;

	@Override
	public void recycleResource() {
		// After this runs, accountList, accountAdapter and listView are null, so no later code may
		// use them.
		accountAdapter = null;
		recommendAdapter = null;

		accountList = null;
		recommendList = null;

		listView = null;
	}

	@Override
	protected int setView() {
		return R.layout.activity_add_public_account;
	}

	@Override
	protected void findViews() {
		super.findViews();
		listView = (ListView) findViewById(R.id.addAccount_recommend_clv);
		View headView = getLayoutInflater().inflate(
				R.layout.list_header_add_public_account, null);
		// The header is added here, before init sets the adapter, which is the order older
		// ListView versions need.
		listView.addHeaderView(headView);

		// Replaces any search box the superclass set with the one in this layout.
		searchBox = (SearchBox) findViewById(R.id.searchBox2);
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		searchBox.getSearchInput().setOnClickListener(
				new AddPublicAccountMoveUpListener(this));
		listView.setOnItemClickListener(new PublicAccountItemClickListener(this));
	}

	@Override
	protected void init() {
		super.init();
		setTitleText(R.string.address_book_publicNo);
		accountList = new ArrayList<PublicAccountInfo>();
		recommendList = new ArrayList<PublicAccountInfo>();

		accountAdapter = new PublicAccountAdapter(this, accountList);
		listView.setAdapter(accountAdapter);
	}

	@Override
	protected void loadData() {
		showMiddleProgressBar(getString(R.string.address_book_publicNo));
		// An empty search string asks for the unfiltered first page.
		searchAccounts("");
	}

	private void searchAccounts(String searchStr) {
		// pageIndex never changes in this class, so every request asks for page 1.
		RelationDao.getInstance().searchPublicAccounts(this, searchStr, 0,
				pageIndex, pageSize, null,
				new PublicAccountSearchCallback(this));
	}

	@Override
	public void jumpToSearchResult() {
		XiXinJumpActivityManager.addPublicAccountJumpToSearchResult(this, R.string.go_back);
	}

}
