/*
 * Handles the two buttons on the family-binding screen. The search button checks the typed id and
 * calls searchFamily; the send button opens role selection for the found user unless that user is
 * the current user.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class BindingFamilyClickListener extends RepeatSafeClickListener
{
	final BindingFarmilyActivity activity;

	BindingFamilyClickListener(BindingFarmilyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v)
	{
		int id = v.getId();
		if (id == R.id.search_cancle)
		{
			String userId = activity.searchEditText.getText().toString().trim();
			int id2 = 0;
			if ("".equals(userId))
			{
				activity.showToastAlert(R.string.input_search_content);
			}
			else
			{
				try
				{
					// Text that is not numeric or is too large fails to parse and leaves id2 at 0,
					// which the range check below rejects.
					id2 = Integer.parseInt(userId);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Ids up to 10000 are refused. For example, 9999 and 10000 show an error toast,
				// while 10001 is searched.
				if (id2 == 0 || id2 <= 10000)
				{
					activity.showToastError(R.string.max_inputId);
				}
				else
					activity.searchFamily(id2);
			}
			// Focus is cleared after every search attempt, including an empty input.
			activity.searchEditText.clearFocus();
		}
		else if (id == R.id.item_send)
		{
			// activity.userInfo holds the result that BindingUserInfoCallback stores after a
			// search.
			if (activity.getUserInfo().getUserId() == activity.userInfo.getUserId())
			{
				activity.showToastError(R.string.no_binding_myself);
			}
			else
				RelationNavigator.startChooseRole(activity, R.string.binding_family,
						activity.userInfo);
		}
	}
}
