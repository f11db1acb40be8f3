/*
 * Decides where the add-friend flow goes once the phone-binding check returns. If no phone is
 * bound, it opens phone binding; otherwise it opens the contact-friends screen.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.person.launcher.AlbumLauncher;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.setting.bean.IsBindPhoneBean;

class BindPhoneCheckCallback extends ResultCallback
{
	final AddFriendActivity activity;

	BindPhoneCheckCallback(AddFriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success(Object data)
	{
		activity.hideMiddleProgressBar();
		// A null result is handled the same as having no bound phone.
		if (data == null)
		{
			AlbumLauncher.startBindingPhoneNumber(activity, R.string.relation, 1);
		}
		else
		{
			String isBindPhoneBean = ((IsBindPhoneBean) data).getMobile();
			// A null mobile and an empty mobile both send the user to binding.
			if (isBindPhoneBean == null || "".equals(isBindPhoneBean))
			{
				AlbumLauncher.startBindingPhoneNumber(activity, R.string.relation, 1);
			}
			else
			{
				RelationNavigator.startContactFriends(activity, R.string.address_book_addFriend);
			}
		}
	}

	@Override
	public void failed(int errorType)
	{
		activity.hideMiddleProgressBar();
		// Every failure shows the same time-out alert, whatever the error type.
		activity.showToastAlert(R.string.login_error_time_out);
	}

}
