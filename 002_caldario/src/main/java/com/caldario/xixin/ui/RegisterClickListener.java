package com.caldario.xixin.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/**
 * Routes clicks on the registration screen by view id; any id not listed here does nothing.
 */
public class RegisterClickListener extends RepeatSafeClickListener
{
	final RegisterUserActivity activity;

	public RegisterClickListener(RegisterUserActivity paramRegisterUserActivity)
	{
		this.activity = paramRegisterUserActivity;
	}

	@Override
	public void avertRepeatOnClick(View paramView)
	{
		int i = paramView.getId();
		// Tapping the container background only hides the soft keyboard.
		if (i == R.id.register_container)
			this.activity.hideSoftInput(paramView);
		else if (i == R.id.register_reg)
			this.activity.submitRegistration();
		else if (i == R.id.register_server)
			XiXinJumpActivityManager.jumpToRule(this.activity, R.string.reg);
		else if (i == R.id.register_cancel)
			this.activity.finish();
	}
}
