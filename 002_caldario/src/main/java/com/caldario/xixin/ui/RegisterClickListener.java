/*
 * Routes clicks on the registration screen by view id. The container hides the soft keyboard, the
 * register button submits, the terms view opens the rules page, and cancel closes the activity.
 * Any other id does nothing.
 */
package com.caldario.xixin.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

public class RegisterClickListener extends RepeatSafeClickListener
{
	final RegisterUserActivity activity;

	public RegisterClickListener(RegisterUserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View view)
	{
		int viewId = view.getId();
		if (viewId == R.id.register_container)
			this.activity.hideSoftInput(view);
		else if (viewId == R.id.register_reg)
			this.activity.submitRegistration();
		else if (viewId == R.id.register_server)
			XiXinJumpActivityManager.jumpToRule(this.activity, R.string.reg);
		else if (viewId == R.id.register_cancel)
			this.activity.finish();
	}
}
