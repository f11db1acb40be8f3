package com.caldario.xixin.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.apps.AppInstaller;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixin.modules.settings.jump.SettingsJump;
import com.caldario.xixinbase.bean.QRInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.CaptureActivity;

import java.net.URLEncoder;

public class CaptureActivityImp extends CaptureActivity {

	@Override
	protected void onScanReset() {
		SettingsJump.jumpToMyQRCode(this, R.string.rich_scan, getString(R.string.my_code));
	}

	@Override
	protected boolean handleQrInfo(QRInfo qrInfo, String info) {
		// Type 7 joins by code from this screen; the other types open their screens.
		if (qrInfo != null && "7".equals(qrInfo.getType())) {
			handleScannedCode(qrInfo.getValues().getCode(), qrInfo.getValues().getRole());
			return true;
		}
		return route(this, qrInfo, info);
	}

	/**
	 * Opens the screen a code stands for: 0 user, 1 class, 2 group, 4 public account, 8 homework
	 * app. Returns false for any other type.
	 */
	static boolean route(Activity activity, QRInfo qrInfo, String info) {

		// If parsing fails the code is not handled, except a type-8 code, which does not use the id.
		long id = 0;
		int type = 0;
		try {
			type = Integer.parseInt(qrInfo.getType());
			id = Long.parseLong(qrInfo.getValues().getId());
		} catch (Exception e) {

			e.printStackTrace();
			if (type != 8) {
				return false;
			}
		}
		// Type map: 0 user, 1 class (qunType 4), 2 group (qunType 1), 4 public account, 8 homework
		// app.
		if (type == 0) {
			RelationNavigator.startDetailInfo(activity, R.string.rich_scan, (int) id);
		} else if (1 == type) {
			GroupInfo groupInfo = new GroupInfo();
			groupInfo.setClassId(id);
			groupInfo.setQunType(4);
			RelationNavigator.startMoreDetailClass(activity, R.string.rich_scan, groupInfo, 1);
		} else if (2 == type) {
			GroupInfo groupInfo = new GroupInfo();
			groupInfo.setGroupId(id);
			groupInfo.setQunType(1);
			RelationNavigator.startMoreDetailGroupWithType(activity, R.string.rich_scan, groupInfo, 2);
		} else if (4 == type) {
			RelationNavigator.startPublicAccountInfoForResult(activity, R.string.rich_scan, id, 1, 0);
		} else if (8 == type) {
			// Type 8 passes the raw scanned text rather than the parsed values.
			new AppInstaller().installOrLaunchHomework(activity, 4, info);
		} else {
			// Returning false marks the type as not handled here.
			return false;
		}
		return true;
	}

	/**
	 * Does nothing unless the code is non-empty and a role is given, with -1 meaning none. The
	 * code is URL-encoded before the join request.
	 */
	public void handleScannedCode(String code, int roleType) {

		if (!TextUtils.isEmpty(code) && roleType != -1) {
			RelationDao.getInstance().requestJoinByCode(URLEncoder.encode(code), roleType,
					new JoinGroupCallback(CaptureActivityImp.this, roleType));
		}

	}

}
