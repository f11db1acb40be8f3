package com.caldario.xixin.ui;

import android.content.Intent;
import android.os.Bundle;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.RegistUser;
import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Hands the registration result back to whoever started RegisterUserActivity, with the password
 * sent alongside the returned user.
 */
class RegisterResultCallback extends ResultCallback
{
	final RegisterUserActivity activity;
	final String password;

	RegisterResultCallback(RegisterUserActivity paramRegisterUserActivity, String paramString)
	{
		this.activity = paramRegisterUserActivity;
		this.password = paramString;
	}

	@Override
	public void success(Object paramObject)
	{
		// A null result leaves the activity open and is only logged.
		if (paramObject != null)
		{
			RegistUser localRegistUser = (RegistUser) paramObject;
			Intent localIntent = new Intent();
			Bundle localBundle = new Bundle();
			localBundle.putSerializable("INTENT_FLAG_REGIST_USER", localRegistUser);
			localBundle.putString("INTENT_FLAG_REGIST_PWD", this.password);
			localIntent.putExtras(localBundle);
			// -1 is Activity.RESULT_OK; the caller reads the user and password extras put above.
			this.activity.setResult(-1, localIntent);
			this.activity.finish();
		}
		Logger.e("ttt", "result:" + paramObject);
	}

	@Override
	public void failed(int paramInt)
	{
		RegisterUserActivity localRegisterUserActivity = this.activity;
		int i = R.string.login_error_time_out;
		localRegisterUserActivity.showToastError(i);
	}
}
