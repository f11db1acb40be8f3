package com.caldario.xixin.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.GroupInfoAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.OnSearchItemListener;

import java.util.ArrayList;

/**
 * Group search mode. The constructor replaces the activity's results and adapter, so the listener
 * built last owns them.
 */
class GroupSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;

	public GroupSearchListener(SearchResultActivity paramSearchResultActivity)
	{
		this.activity = paramSearchResultActivity;
		paramSearchResultActivity.results = new ArrayList();
		SearchResultActivity localSearchResultActivity1 = this.activity;
		localSearchResultActivity1.adapter = new GroupInfoAdapter(paramSearchResultActivity, localSearchResultActivity1.results);
		this.activity.resultList.setAdapter(this.activity.adapter);
	}

	@Override
	public void onItemClicked(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		// Positions count list header views; subtract them, then drop clicks on headers or past
		// the end of results.
		int i = paramInt - this.activity.resultList.getHeaderViewsCount();
		if ((i >= 0) && (i < this.activity.results.size()))
		{
			GroupInfo localGroupInfo = (GroupInfo) this.activity.results.get(i);
			// The group is marked with type 1 before its info page opens.
			localGroupInfo.setQunType(1);
			RelationNavigator.startMoreDetailGroupWithType(this.activity, R.string.search_group, localGroupInfo, 2);
		}
	}

	@Override
	public void onSearchTextChanged(String paramString)
	{
		RelationDao localRelationDao = RelationDao.getInstance();
		SearchResultActivity localSearchResultActivity1 = this.activity;
		GroupSearchRetry localGroupSearchRetry = new GroupSearchRetry(this, paramString);
		GroupSearchCallback localGroupSearchCallback = new GroupSearchCallback(this);
		// The retry object repeats this same search with the same keyword; the callback handles
		// both outcomes.
		localRelationDao.showClassPicker(localSearchResultActivity1, paramString, 0, 0, 0, 1, 50, null, localGroupSearchRetry, localGroupSearchCallback);
	}
}
