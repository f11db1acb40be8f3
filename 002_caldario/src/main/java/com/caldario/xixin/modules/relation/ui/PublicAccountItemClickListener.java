/*
 * Opens the info screen for a tapped public account in the search results.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

class PublicAccountItemClickListener implements AdapterView.OnItemClickListener
{
	final AddPublicAccountActivity activity;

	PublicAccountItemClickListener(AddPublicAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{

		// Subtracting header views maps list positions to accountList indexes; with one header,
		// position 1 is index 0. A tap on a header gives a negative index and is skipped.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index >= 0)
		{
			PublicAccountInfo info = activity.accountList.get(index);
			RelationNavigator
					.startPublicAccountInfo(activity, R.string.address_book_publicNo, info);
		}
	}
}
