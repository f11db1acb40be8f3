package com.caldario.xixin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.QRInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AddressDatabase;

public class JumpActivity extends BaseActivity {
	private Uri uri;
	private String host;
	private String scheme;

	@Override
	protected void preCreate() {
	}

	@Override
	public int setView() {
		return R.layout.adapter_grouplist_item;
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void init() {
	}

	@Override
	public void loadData() {
	}

	/**
	 * Data and scheme are read before dispatch. A null intent leaves uri null, which dispatch
	 * reports as an unknown source.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (null != intent) {
			uri = intent.getData();
			scheme = intent.getScheme();
			Logger.info("JumpActivity", "uri= " + uri);
			Logger.info("JumpActivity", "schema= " + scheme);
		}

		dispatchUri();
	}

	/**
	 * Only the xixinqrapi scheme is routed. Host card or qrcode opens the QR flow, host app opens
	 * the main screen, and any other scheme just finishes.
	 */
	private void dispatchUri() {
		if (uri == null) {
			showUnknownSourceAndFinish();
		} else if ("xixinqrapi".equals(scheme)) {
			host = uri.getHost();
			Logger.e("JumpActivity", "host:" + host);
			if ("card".equals(host)) {
				handleQrCode();
			} else if ("app".equals(host)) {
				openMainActivity();
				Logger.e("JumpActivity", "HOST_APP");
				finish();
			} else if ("qrcode".equals(host)) {
				handleQrCode();
			} else {
				showUnknownSourceAndFinish();
			}
		} else {
			finish();
		}
	}

	private void handleQrCode() {
		String host = uri.getHost();
		QRInfo qrInfo = null;
		if ("card".equals(host)) {
			if (uri.getPathSegments().isEmpty()) {
				showUnknownSourceAndFinish();
				return;
			}
			qrInfo = new QRInfo();
			String id = uri.getQueryParameter("id");
			int path = AddressDatabase.toInt(uri.getPathSegments().get(0));
			QRInfo.Values value = new QRInfo.Values();
			qrInfo.setType("" + path);
			value.setId(id);

			qrInfo.setValues(value);
		} else if ("qrcode".equals(host)) {
			// Qrcode form: type must be an integer and data is converted into QRInfo.Values. A
			// null conversion becomes empty Values. A bad type is caught, leaving qrInfo without a
			// type or values.
			String type = uri.getQueryParameter("type");
			String data = uri.getQueryParameter("data");
			try {
				qrInfo = new QRInfo();
				int intType = Integer.parseInt(type);
				QRInfo.Values qrInfoValues = new com.google.gson.Gson()
						.fromJson(data, QRInfo.Values.class);
				if (qrInfoValues == null && qrInfo != null) {
					qrInfoValues = new QRInfo.Values();
				}
				qrInfo.setType("" + intType);
				qrInfo.setValues(qrInfoValues);

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		boolean isAppRunning = AddressDatabase.isAppRunning(this, getPackageName());
		boolean isLogin = getXiXinApplication().isLoggedIn();
		Logger.e("ssss", "isLogin= " + isLogin + "  isRuning = "
				+ isAppRunning);
		Logger.e("ssss", "clazz= " + MainActivity.class);

		// A logged-in user goes to the main screen with the uri and parsed info, and this activity
		// finishes. Otherwise login opens and this activity is not finished here.
		if (isLogin) {
			if (MainActivity.class != null) {
				XiXinJumpActivityManager.jumpToMain(this, uri, qrInfo);
				finish();
			} else {
				showUnknownSourceAndFinish();
			}
		} else {
			XiXinJumpActivityManager.jumpToLogin(this);
		}
	}

	protected void openMainActivity() {
		Intent i = XiXinJumpActivityManager.getBaseIntent(0, this, MainActivity.class);
		// Asks the main screen to open on the relation tab.
		i.putExtra("CHECKED_ID", R.id.relation);
		startActivity(i);
		finish();
	}

	private void showUnknownSourceAndFinish() {
		ToastUtil.makeText(this, R.string.unknown_source, Toast.LENGTH_SHORT).show();
		finish();
	}
}
