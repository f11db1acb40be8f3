/*
 * Fills the family-binding screen from a user lookup. sendId 0 carries a UserInfo, which is stored
 * on the activity and shown as avatar, name with id, and sex. sendId 1 means no user was found and
 * shows a toast. A failure hides both the result row and the no-data image.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.AppConfig;

class BindingUserInfoCallback extends ResultCallback
{
	final BindingFarmilyActivity activity;

	BindingUserInfoCallback(BindingFarmilyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success(Object data, int sendId)
	{
		if (sendId == 0)
		{
			activity.userInfo = (UserInfo) data;
			// A user id of 0 marks an empty result, which shows the no-data image in place of the
			// result row.
			if (activity.userInfo.getUserId() == 0)
			{
				activity.relLayout.setVisibility(View.GONE);
				activity.noDataImage.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.noDataImage.setVisibility(View.GONE);
				activity.relLayout.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(activity.userInfo.getAvatar(), activity.headImage,
						AppConfig.getAvatarDisplayOptions());

				// Shown as name(id); for example, a user named Ann with id 10234 becomes
				// "Ann(10234)".
				activity.nameText.setText(activity.userInfo.getUserName() + "("
						+ activity.userInfo.getUserId() + ")");
				int sex = activity.userInfo.getSex();
				// Sex 0 and 1 append a label to the prefix, and 2 shows the bare prefix. Any other
				// value leaves the earlier text unchanged.
				if (sex == 0)
				{
					activity.contentText.setText(activity.getString(R.string.sex)
							+ activity.getString(R.string.women));
				}
				else if (sex == 1)
				{
					activity.contentText.setText(activity.getString(R.string.sex)
							+ activity.getString(R.string.man));
				}
				else if (sex == 2)
				{
					activity.contentText.setText(activity.getString(R.string.sex));
				}
			}
		}
		else if (sendId == 1)
		{
			activity.showToastError(R.string.no_find_user);
		}
	}

	@Override
	public void failed(int sendId)
	{
		Logger.debug("debug", "errorType=" + sendId);
		activity.noDataImage.setVisibility(View.GONE);
		activity.relLayout.setVisibility(View.GONE);
	}
}
