package com.caldario.xixin.ui;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.sdk.MobileServiceLauncher;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.LoginAccount;
import com.caldario.xixinbase.bean.RegistUser;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.db.dao.LoginAccountDao;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.List;

/**
 * Logs in with account and password. Saved accounts can be picked from a drop-down (and removed
 * there); a new user can register and comes back with the new account filled in.
 */
public class LoginActivity extends BaseActivity {
	static final int REQUEST_REGISTER = 1;

	EditText accountEt;
	EditText passwordEt;
	CheckBox recordPwdCb;
	CheckBox autoLoginCb;
	ImageView deleteAccIv;
	ImageView deletePwdIv;
	TextView regTv;
	View scrollContainer;
	List<LoginAccount> accounts;
	LoginAccountAdapter accountAdapter;
	private ListPopupWindow accountPopup;

	@Override
	protected void preCreate() {
		setFlingFinish(false);
	}

	@Override
	protected int setView() {
		return R.layout.activity_login;
	}

	@Override
	protected void findViews() {
		scrollContainer = findViewById(R.id.container);
		accountEt = (EditText) findViewById(R.id.account);
		passwordEt = (EditText) findViewById(R.id.password);
		recordPwdCb = (CheckBox) findViewById(R.id.login_record_pwd_cb);
		autoLoginCb = (CheckBox) findViewById(R.id.login_auto_cb);
		deleteAccIv = (ImageView) findViewById(R.id.delete_acc);
		deletePwdIv = (ImageView) findViewById(R.id.delete_pwd);
		regTv = (TextView) findViewById(R.id.reg);
	}

	@Override
	protected void initEvent() {
		LoginClickListener listener = new LoginClickListener(this);
		for (int id : new int[] { R.id.login, R.id.container, R.id.reg, R.id.login_more_account_iv,
				R.id.login_show_pwd_iv, R.id.delete_acc, R.id.delete_pwd, R.id.account, R.id.password })
			findViewById(id).setOnClickListener(listener);
	}

	@Override
	protected void init() {
		setTitleText(R.string.login);
		setIsShowNetRl(false);
	}

	/** Fills in the most recently used account. */
	@Override
	protected void loadData() {
		accounts = LoginAccountDao.queryAll();
		accountAdapter = new LoginAccountAdapter(this, accounts);
		if (accounts != null && !accounts.isEmpty())
			fill(accounts.get(0));
	}

	private void fill(LoginAccount account) {
		accountEt.setText(account.getAccount());
		passwordEt.setText(account.getPwd() == null ? "" : account.getPwd());
		recordPwdCb.setChecked(account.getPwd() != null);
	}

	void login() {
		String account = accountEt.getText().toString().trim();
		String password = passwordEt.getText().toString();
		if (TextUtils.isEmpty(account)) {
			showToastError(R.string.login_account_empty);
			return;
		}
		if (TextUtils.isEmpty(password)) {
			showToastError(R.string.login_password_empty);
			return;
		}
		hideSoftInput(passwordEt);
		showMiddleProgressBar(getString(R.string.login_in_progress));
		LoginHelper.login(getXiXinApplication(), account, password, recordPwdCb.isChecked(), new ResultCallback() {
			@Override
			public void success(Object user) {
				hideMiddleProgressBar();
				// offline messages come as soon as the chat connects and find their senders in the
				// stored friend list: it is fetched and stored first (on a worker; the chat connects
				// on the main thread)
				final Runnable chat = new Runnable() {
					@Override
					public void run() {
						// not for a user who has logged out since
						if (StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0) == ((UserInfo) user).getUserId())
							ChatDao.getInstance().connectMsgPushService();
					}
				};
				ResultCallback connect = new ResultCallback() {
					@Override
					public void success() {
						runOnUiThread(chat);
					}

					@Override
					public void failed(int errorCode, Object message) {
						runOnUiThread(chat);
					}
				};
				if (!RelationDao.getInstance().refreshFriendList(connect))
					connect.success();
				// opened for a share: the share service sends what waited for the login
				if (getIntent().getBooleanExtra("INTENT_FLAG_JUMP_TYPE", false))
					MobileServiceLauncher.startMobileService(LoginActivity.this, null, "1");
				else
					XiXinJumpActivityManager.jumpToMain(LoginActivity.this, R.id.relation, true);
				finishActivity();
			}

			@Override
			public void failed(int errorCode, Object message) {
				hideMiddleProgressBar();
				showToastError(errorCode == 40001 ? getString(R.string.login_wrong_password)
						: getString(R.string.login_error_time_out));
			}
		});
	}

	void jumpToRegister() {
		XiXinJumpActivityManager.jumpToRegisterUser(this, REQUEST_REGISTER, R.string.login);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK && data != null) {
			RegistUser user = (RegistUser) data.getSerializableExtra("INTENT_FLAG_REGIST_USER");
			accountEt.setText(user.getUserName());
			passwordEt.setText(data.getStringExtra("INTENT_FLAG_REGIST_PWD"));
		}
	}

	/** The saved accounts under the account field; a pick fills the fields. */
	void showAccountDropdown() {
		if (accounts == null || accounts.isEmpty())
			return;
		accountPopup = new ListPopupWindow(this);
		accountPopup.setAnchorView(accountEt);
		accountPopup.setAdapter(accountAdapter);
		accountPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				fill(accounts.get(position));
				accountPopup.dismiss();
			}
		});
		accountPopup.show();
	}

	void togglePasswordVisibility() {
		boolean hidden = (passwordEt.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
		passwordEt.setInputType(InputType.TYPE_CLASS_TEXT
				| (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
		passwordEt.setSelection(passwordEt.getText().length());
	}

	/** Forgets the saved account at this position of the drop-down. */
	static void removeAccount(LoginActivity activity, int position) {
		LoginAccount removed = activity.accounts.remove(position);
		LoginAccountDao.deleteByAccount(removed.getAccount());
		activity.accountAdapter.notifyDataSetChanged();
		if (removed.getAccount().equals(activity.accountEt.getText().toString())) {
			activity.accountEt.setText("");
			activity.passwordEt.setText("");
		}
		if (activity.accounts.isEmpty() && activity.accountPopup != null)
			activity.accountPopup.dismiss();
	}
}
