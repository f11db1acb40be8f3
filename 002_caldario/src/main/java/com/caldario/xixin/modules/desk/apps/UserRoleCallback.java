/*
 * Receives the result of the class-role request that AppInstaller sends when no usable role is
 * stored for the user. On success it hides the host's progress bar and applies the returned role
 * to userInfo. A role of 0 then opens the class list; any other role is stored and the homework
 * app is launched. On failure it only hides the progress bar through the owner.
 */
package com.caldario.xixin.modules.desk.apps;

import android.app.Activity;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.ui.BaseActivityGroup;
import com.caldario.xixinbase.util.FileStorage;

	class UserRoleCallback extends ResultCallback
	{
		final AppInstaller owner;
		final BaseActivity baseActivity;
		final BaseActivityGroup baseGroup;
		final UserInfo userInfo;
		final Activity activity;
		final SchoolDetail schoolDetail;
		final String data;
		final int jumpType;

		UserRoleCallback(AppInstaller owner, BaseActivity baseActivity,
				BaseActivityGroup baseGroup, UserInfo userInfo,
				Activity activity, SchoolDetail schoolDetail, int jumpType, String data)
		{
			this.owner = owner;
			this.baseActivity = baseActivity;
			this.baseGroup = baseGroup;
			this.userInfo = userInfo;
			this.activity = activity;
			this.schoolDetail = schoolDetail;
			this.jumpType = jumpType;
			this.data = data;
		}

		@Override
		public void success(Object o)
		{
			if (baseActivity != null)
			{
				baseActivity.hideMiddleProgressBar();
			} else if (baseGroup != null)
			{
				baseGroup.hideMiddleProgressBar();
			}

			// The request result is unboxed as an Integer holding the role.
			int role = (Integer) o;
			userInfo.setUserRole(role);
			if (role == 0)
			{
				RelationNavigator.startClassList(activity,
						R.string.interactive, 4,
						0, 2);
			} else
			{
				// Role 0 is never stored. Any other role is saved under USER_ROLE followed by the
				// user id, e.g. USER_ROLE1001 for user 1001.
				String changedRoleId = "USER_ROLE"
						+ userInfo.getUserId();
				FileStorage.putInt(changedRoleId, role);
				AppLauncher.startFastHomeworkWithData(activity, schoolDetail,
						userInfo, jumpType, data, 0);
			}
		}

		@Override
		public void failed(int errCode, Object err)
		{
			owner.hideProgress(baseActivity, baseGroup);
		}
	}
