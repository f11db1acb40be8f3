package com.caldario.xixin.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.ui.ShakeActivity;

public class ShakeActivityImp extends ShakeActivity
{
	@Override
	public void onShakeUserFound(UserInfo user) {
		// Opens the found user's detail page, titled with the shake string.
		RelationNavigator.startDetailInfo(this, R.string.shake, user.getUserId());
	}
}
