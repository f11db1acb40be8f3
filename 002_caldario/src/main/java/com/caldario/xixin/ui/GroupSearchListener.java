/*
 * Searches groups remotely. Each keyword change asks RelationDao for one page of matching groups.
 * It passes a GroupSearchRetry that repeats the same keyword and a GroupSearchCallback that fills
 * the results. A click maps the row past any header views and opens that group's detail page.
 */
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

class GroupSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;

	public GroupSearchListener(SearchResultActivity activity)
	{
		this.activity = activity;
		activity.results = new ArrayList();
		this.activity.adapter = new GroupInfoAdapter(activity, this.activity.results);
		this.activity.resultList.setAdapter(this.activity.adapter);
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position, long id)
	{
		int i = position - this.activity.resultList.getHeaderViewsCount();
		if ((i >= 0) && (i < this.activity.results.size()))
		{
			GroupInfo groupInfo = (GroupInfo) this.activity.results.get(i);
			// The clicked GroupInfo is changed in place: its qun type is set to 1 before it is
			// passed to the detail screen, so the object held in results keeps that value.
			groupInfo.setQunType(1);
			RelationNavigator.startMoreDetailGroupWithType(this.activity, R.string.search_group, groupInfo, 2);
		}
	}

	@Override
	public void onSearchTextChanged(String keyword)
	{
		RelationDao.getInstance().showClassPicker(this.activity, keyword, 0, 0, 0, 1, 50, null, new GroupSearchRetry(this, keyword), new GroupSearchCallback(this));

	}
}
