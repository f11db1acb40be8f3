/*
 * Opens group details for a tapped recommended group, setting its type to qun first.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

class GroupItemClickListener implements AdapterView.OnItemClickListener
{
	final AddGroupActivity activity;

	GroupItemClickListener(AddGroupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{

		// Header views shift positions; with one header, a tap at position 3 maps to index 2. Taps
		// on headers, or beyond the list end, fall outside the range and are ignored.
		int index = position - activity.groupListView.getHeaderViewsCount();
		if (index >= 0 && index < activity.groupList.size())
		{
			GroupInfo group = activity.groupList.get(index);
			// This changes the group object held in groupList itself.
			group.setQunType(GroupType.GROUP_TYPE_QUN);
			RelationNavigator.startMoreDetailGroupWithType(activity, R.string.search_group, group,
					2);
		}
	}
}
