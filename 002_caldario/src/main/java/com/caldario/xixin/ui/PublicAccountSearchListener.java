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

/**
 * Searches public accounts on the server; each text change sends a new request.
 */
class PublicAccountSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;
	/**
	 * pageIndex starts at 1 and nothing here changes it, so every search asks for the first page.
	 */
	private int pageIndex = 1;
	/**
	 * The request passes a literal 20 rather than this field; keep the two equal.
	 */
	private final int pageSize = 20;

	public PublicAccountSearchListener(SearchResultActivity paramSearchResultActivity)
	{
		this.activity = paramSearchResultActivity;
		paramSearchResultActivity.results = new ArrayList();
		SearchResultActivity localSearchResultActivity1 = this.activity;
		localSearchResultActivity1.adapter = new PublicAccountAdapter(paramSearchResultActivity, localSearchResultActivity1.results);
		this.activity.resultList.setAdapter(this.activity.adapter);
	}

	@Override
	public void onItemClicked(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		int i = paramInt - this.activity.resultList.getHeaderViewsCount();
		// Only header positions are rejected here; the index must still fall within results.
		if (i >= 0)
		{
			PublicAccountInfo localPublicAccountInfo = (PublicAccountInfo) this.activity.results.get(i);
			RelationNavigator.startPublicAccountInfo(this.activity, R.string.address_book_publicNo, localPublicAccountInfo);
		}
	}

	@Override
	public void onSearchTextChanged(String paramString)
	{
		searchPublicAccounts(paramString);
	}

	private void searchPublicAccounts(String paramString)
	{
		RelationDao localRelationDao = RelationDao.getInstance();
		SearchResultActivity localSearchResultActivity1 = this.activity;
		int i = this.pageIndex;
		PublicAccountSearchCallback localPublicAccountSearchCallback = new PublicAccountSearchCallback(this);
		localRelationDao.searchPublicAccounts(localSearchResultActivity1, paramString, 0, i, 20, null, localPublicAccountSearchCallback);
	}
}
