/*
 * Searches public accounts remotely. Each keyword change sends one paged request through
 * RelationDao, and its PublicAccountSearchCallback fills the activity's results. A click opens the
 * chosen account's info page.
 */
package com.caldario.xixin.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.PublicAccountAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.ui.OnSearchItemListener;

import java.util.ArrayList;

class PublicAccountSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;
	/**
	 * Page number sent with every request; nothing in this class changes it, so each search asks
	 * for page 1.
	 */
	private int pageIndex = 1;
	/**
	 * The request passes the literal 20, which matches this value, not the field itself.
	 */
	private final int pageSize = 20;

	public PublicAccountSearchListener(SearchResultActivity activity)
	{
		this.activity = activity;
		activity.results = new ArrayList();
		this.activity.adapter = new PublicAccountAdapter(activity, this.activity.results);
		this.activity.resultList.setAdapter(this.activity.adapter);
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position, long id)
	{
		int i = position - this.activity.resultList.getHeaderViewsCount();
		// Header rows are subtracted first, so a click on a header gives a negative index and is
		// ignored.
		if (i >= 0)
		{
			PublicAccountInfo accountInfo = (PublicAccountInfo) this.activity.results.get(i);
			RelationNavigator.startPublicAccountInfo(this.activity, R.string.address_book_publicNo, accountInfo);
		}
	}

	@Override
	public void onSearchTextChanged(String keyword)
	{
		searchPublicAccounts(keyword);
	}

	private void searchPublicAccounts(String keyword)
	{
		RelationDao.getInstance().searchPublicAccounts(this.activity, keyword, 0, this.pageIndex, 20, null, new PublicAccountSearchCallback(this));
	}
}
