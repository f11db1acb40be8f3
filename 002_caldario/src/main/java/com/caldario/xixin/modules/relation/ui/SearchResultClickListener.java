/*
 * Opens the detail screen for a tapped search result, with a go-back label. The item comes from
 * getItemAtPosition, so the position is used without subtracting header views.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;

class SearchResultClickListener implements AdapterView.OnItemClickListener
{
	final AddFriendSearchActivity activity;

	SearchResultClickListener(AddFriendSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		UserInfo userInfo = (UserInfo) adapterView.getItemAtPosition(position);
		RelationNavigator.startDetailInfoForUser(activity, R.string.go_back, userInfo);
	}
}
