/*
 * Finishes registration. A non-null success result returns the registered user and the entered
 * password to the calling activity as result extras, then closes the screen. Failure shows a
 * time-out toast.
 */
package com.caldario.xixin.ui;

import android.app.Activity;
import android.content.Intent;

import android.os.Bundle;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.RegistUser;
import com.caldario.xixinbase.callback.ResultCallback;

class RegisterResultCallback extends ResultCallback
{
	final RegisterUserActivity activity;
	/**
	 * The password from the submit step, kept so it can be handed back with the user.
	 */
	final String password;

	RegisterResultCallback(RegisterUserActivity activity, String password)
	{
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void success(Object result)
	{
		// A null success result leaves the screen open and is only logged.
		if (result != null)
		{
			RegistUser registUser = (RegistUser) result;
			Intent intent = new Intent();
			Bundle extras = new Bundle();
			extras.putSerializable("INTENT_FLAG_REGIST_USER", registUser);
			extras.putString("INTENT_FLAG_REGIST_PWD", this.password);
			intent.putExtras(extras);
			// The caller reads the user and password extras put above.
			this.activity.setResult(Activity.RESULT_OK, intent);
			this.activity.finish();
		}
		Logger.e("ttt", "result:" + result);
	}

	@Override
	public void failed(int resultCode)
	{
		this.activity.showToastError(R.string.login_error_time_out);
	}
}
