/*
 * Dispatches clicks on the login screen by view id to LoginActivity's fields and methods, via the
 * avertRepeatOnClick hook of RepeatSafeClickListener. Login, register, account dropdown, password
 * visibility and the two clear buttons each map to one branch. Ids that match no branch are
 * ignored.
 */
package com.caldario.xixin.ui;

import android.os.Handler;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

public class LoginClickListener extends RepeatSafeClickListener
{
	final LoginActivity loginActivity;
	public LoginClickListener(LoginActivity loginActivity)
	{
		super();
		this.loginActivity=loginActivity;
	}
	
	@Override
	public void avertRepeatOnClick(View v)
	{
		int id=v.getId();
		if(id==R.id.login)
		{
			// Pressing login hides both clear icons and checks remember-password and auto-login,
			// so login() always runs with both options on.
			loginActivity.deletePwdIv.setVisibility(View.GONE);
			loginActivity.deleteAccIv.setVisibility(View.GONE);
			loginActivity.recordPwdCb.setChecked(true);
			loginActivity.autoLoginCb.setChecked(true);
			loginActivity.login();
		}
		else if(id==R.id.container)
		{
			loginActivity.hideSoftInput(loginActivity.scrollContainer);
		}
		else if(id==R.id.reg)
		{
			loginActivity.jumpToRegister();
		}
		else if(id==R.id.login_more_account_iv)
		{
			loginActivity.showAccountDropdown();
		}
		else if(id==R.id.login_show_pwd_iv)
		{
			loginActivity.togglePasswordVisibility();
		}
		else if(id==R.id.delete_acc)
		{
			// Clearing the account also clears the password; the delete_pwd branch clears only the
			// password.
			loginActivity.accountEt.setText("");
			loginActivity.passwordEt.setText("");
		}
		else if(id==R.id.delete_pwd)
		{
			loginActivity.passwordEt.setText("");
		}
		else if(id==R.id.account)
		{
			loginActivity.regTv.setVisibility(View.GONE);
		}
		else if(id==R.id.password)
		{
			loginActivity.regTv.setVisibility(View.GONE);
			// new Handler() binds to the looper of the calling thread, here the UI thread, and
			// posts LoginDelayRunnable 100 ms later.
			Handler handler = new Handler();
			handler.postDelayed(new LoginDelayRunnable(this), 100);
		}
	}
}
