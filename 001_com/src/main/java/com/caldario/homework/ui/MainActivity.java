/*
 * Entry screen for an external launch intent: it builds the user profile from the intent's extras,
 * loads an access token, then routes to a module screen chosen by jumpType and role and finishes
 * itself. preCreate calls handleIntent, which starts the token load. RoleInfoCallback then sets
 * resourcesReady and calls loadData again, so a loadData call made before the token is saved does
 * nothing. Some routes hand off to a request and leave finishing to AssignWorkCallback,
 * DoWorkQrCallback or MainDoWorkCallback.
 */
package com.caldario.homework.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.bean.QrCodeNewspaper;
import com.caldario.homework.modules.assignwork.helper.ActivityLauncher;
import com.caldario.homework.modules.bookcase.cache.BookcaseNavigator;
import com.caldario.homework.modules.checkwork.launcher.CheckWorkLauncher;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.data.ContentDataManager;
import com.caldario.zuoyelib.bean.UserInfoBean;
import com.caldario.zuoyelib.modules.checkwork.quickwork.QuickWorkManager;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;

public class MainActivity extends BaseActivity {

	/**
	 * Set only by RoleInfoCallback after the token is saved; while it is false, loadData does
	 * nothing.
	 */
	boolean resourcesReady;
	private String data;
	/**
	 * Taken from the jumpType extra, default 0. Value 0 opens the role's home screen, 1 opens a
	 * check or pending work, 2 and 3 open the bookcase, and 4 parses data as a scanned code.
	 */
	private int jumpType;
	private long workId;

	@Override
	protected void preCreate() {
		Intent intent = getIntent();
		if (intent != null) {
			handleIntent(intent);
		} else {
			// Without an intent there is nothing to route, so the application exits.
			showToastError(R.string.data_exception);
			getHomeWorkApplication().exitApplication(true);
		}
	}

	@Override
	protected int setView() {
		return R.layout.activity_main;
	}

	@Override
	protected void findViews() {
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void init() {
		hideTitleBar();
		TaskManager.getInstance().startAllTasks();
	}

	@Override
	protected void loadData() {
		if (resourcesReady) {
			// Role here is the value normalised by handleIntent: 2, 4, or 1 for every other raw
			// role.
			int role = getUserInfo().getRole();
			if (jumpType == 0) {
				switch (role) {
				case 2:
					ActivityLauncher.startAssignHomeWork(R.string.study_desk,
							this, null);
					break;
				case 4:
					CheckWorkLauncher.startFamilyCheckWork(R.string.study_desk,
							this);
					break;
				default:
					WorkNavigator.startDoWorkActivity1(R.string.study_desk,
							this, null);
				}
			} else if (jumpType == 1) {
				Logger.debug("debug", "jumpType:" + jumpType + "role:"
						+ role + "workId:" + workId);
				switch (role) {
				case 2:
					CheckWorkLauncher.startCheckWork(R.string.study_desk, this,
							null);
					break;
				case 4:
					CheckWorkLauncher.startFamilyCheckWork(R.string.study_desk,
							this);
					break;
				default:
					// A positive workId fetches that work first, and MainDoWorkCallback opens it
					// and finishes, so this branch returns without finishing.
					if (workId > 0) {
						WorkUploadManager.getInstance().submitWork(String.valueOf(workId),
								new MainDoWorkCallback(this));
						return;// 等待回调
					} else {// 跳作业
						WorkNavigator.startDoWorkActivity1(R.string.study_desk,
								this, null);
					}
					break;
				}
			} else if (jumpType == 2) {
				BookcaseNavigator.openBookcase(R.string.study_desk, this, false,
						null);
			} else if (jumpType == 3) {
				BookcaseNavigator.openBookcase(R.string.study_desk, this, true,
						null);
			} else if (jumpType == 4) {// 二维码
				if (!TextUtils.isEmpty(data)) {
					Logger.debug("debug", data);
					QrCodeNewspaper newspaper = null;
					// Malformed JSON is only logged and leaves newspaper null, so it ends in the
					// same unknown-code toast as a null parse.
					try {
						newspaper = new Gson().fromJson(
								data, QrCodeNewspaper.class);
					} catch (JsonParseException e) {
						Logger.debug("debug", "qr code parse error");
					}
					if (newspaper == null) {
						showToastError(R.string.not_know_qr_code);
						this.finish();
						return;
					}
					// The teacher and student branches return without finishing because their
					// callbacks finish the activity once the request completes.
					switch (role) {
					case 2:
						QuickWorkManager
								.getInstance()
								.submitQuickWork(
										newspaper.getPackageId(),
										newspaper.getcId(),
										newspaper.getModuleIds(),
										new AssignWorkCallback(this, newspaper));
						return;
					case 4:
						BookcaseNavigator.openBookcase(R.string.study_desk,
								this, true, newspaper);
						this.finish();
						return;
					default:
						WorkUploadManager
								.getInstance()
								.submitWorkWithContent(
										newspaper.getPackageId(),
										newspaper.getcId(),
										newspaper.getModuleIds(),
										new DoWorkQrCallback(this, newspaper));
						return;
					}
				} else {
					showToastError(R.string.not_know_qr_code);
				}
			}
			// Reached by every route that opens its screen at once, and also by unknown jumpType
			// values and an empty code.
			this.finish();
		}
	}

	public void handleIntent(Intent intent) {
		Logger
				.debug("debug", "intent.getAction():" + intent.getAction());
		// Only the three FAST_HOMEWORK actions pass; a missing or other action returns before any
		// extra is read, leaving jumpType 0 and no token load.
		if ((intent.getAction() == null)
				|| (!intent.getAction().equals("com.caldario.action.FAST_HOMEWORK"))
				&& !intent.getAction().equals(
						"com.caldario.action.FAST_HOMEWORK_TEACHER")
				&& !intent.getAction().equals(
						"com.caldario.action.FAST_HOMEWORK_STUDENT"))
			return;
		int userId = intent.getIntExtra("userId", 0);
		int schoolId = intent.getIntExtra("schoolId", 0);
		String userName = intent.getStringExtra("userName");
		String schoolName = intent.getStringExtra("schoolName");
		int role = intent.getIntExtra("role", 0);
		jumpType = intent.getIntExtra("jumpType", 0);
		data = intent.getStringExtra("data");
		workId = intent.getLongExtra("workId", 0L);

		UserInfoBean user = new UserInfoBean();
		user.setUserId(userId);
		user.setSchoolId(schoolId);
		user.setSchoolName(schoolName);
		user.setUserName(userName);
		// Raw roles map to three values: 2, 3, 6 and 7 become 2; 4 and 5 become 4; any other,
		// including a missing extra (0), stays 1. For example, raw role 6 is routed like a role of
		// 2 in loadData.
		int roleType = 1;
		switch (role) {
		case 2:
		case 3:
		case 6:
		case 7:
			roleType = 2;
			break;
		case 4:
		case 5:
			roleType = 4;
			break;

		}
		user.setRole(roleType);
		getHomeWorkApplication().setUserInfo(user);

		// Routing continues in RoleInfoCallback, which saves the token and calls loadData.
		ContentDataManager.getInstance().loadToken(this,
				new RoleInfoCallback(this));
	}
}
