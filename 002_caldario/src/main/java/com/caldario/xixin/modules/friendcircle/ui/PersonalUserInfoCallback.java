/*
 * Casts the result to BaseUserInfo and shows it on the homepage. A result of another type, or an
 * error inside showUserInfo, is printed instead of thrown.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

class PersonalUserInfoCallback extends ResultCallback {
	@Override
	public void success(Object object) {
		try {
			BaseUserInfo userInfo = (BaseUserInfo) object;
			activity.showUserInfo(userInfo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	PersonalUserInfoCallback(PersonalHomepageActivity activity) {
		this.activity = activity;
	}

	final PersonalHomepageActivity activity;
}
