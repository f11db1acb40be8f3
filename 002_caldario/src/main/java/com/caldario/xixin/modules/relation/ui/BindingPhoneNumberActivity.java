/*
 * Binds or unbinds the user's mobile number. init pre-fills the field from the device line number
 * with any "+86" prefix removed. When the intent carries type 3 and a non-empty number, init
 * switches the screen into unbind mode with the field locked. The confirm click goes to
 * BindingPhoneClickListener. submitBinding and submitUnbinding both validate through
 * checkPhoneNumber, which shows red inline errors through showInputError, before handing off to
 * RelationDao or SettingApi with a callback holding this activity.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;

import com.caldario.libs.utils.StringHashUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.setting.api.SettingApi;
import com.caldario.xixinbase.ui.BaseActivity;

/**
 * 绑定手机：
 * 
 */
public class BindingPhoneNumberActivity extends BaseActivity {
	EditText phoneEditText;
	Button confirmButton;

	String phoneNumber;
	int userId;
	String boundPhone = "";// 已绑定的手机号码，在手机号码非空时显示

	@Override
	protected int setView() {
		return R.layout.activity_banding_phone;
	}

	@Override
	protected void findViews() {
		phoneEditText = (EditText) findViewById(R.id.phone_number);
		confirmButton = (Button) findViewById(R.id.bt_confirm_banding);
	}

	/**
	 * Read from INTENT_FLAG_TYPE, with -1 when the extra is absent; only the value 3 changes the
	 * screen here.
	 */
	int flagType;

	@Override
	protected void init() {
		setTitleText(R.string.banding_phone);
		// findViews must already have run, because this method writes to phoneEditText and
		// confirmButton.
		userId = getUserInfo().getUserId();
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		phoneNumber = tm.getLine1Number();// 获取本机号码
		// A null or whitespace-only line number leaves the field empty.
		if (phoneNumber != null && phoneNumber.trim().length() != 0) {
			phoneEditText.setText(removeCountryCode(phoneNumber));
		}
		flagType = getIntent().getIntExtra("INTENT_FLAG_TYPE", -1);
		if (flagType == 3) {
			boundPhone = getIntent()
					.getStringExtra("INTENT_FLAG_OBJ");
			// With type 3 but no bound number, the screen stays in bind mode and still shows any
			// device number set above.
			if (boundPhone != null && !"".equals(boundPhone)) {
				phoneEditText.setText(boundPhone);
				setTitleText(R.string.unbind_phone);
				confirmButton.setText(R.string.unbind_phone_num_btn);
				phoneEditText.setEnabled(false);
			}
		}
	}

	@Override
	protected void initEvent() {
		confirmButton
				.setOnClickListener(new BindingPhoneClickListener(this));
	}

	@Override
	protected void loadData() {

	}

	private boolean checkPhoneNumber() {
		boolean check = false;
		String number = phoneEditText.getText().toString();
		// Empty input is reported before the format check, so the user sees the more specific
		// message; only input that passes StringHashUtil.isMobileNumber returns true.
		if (number == null || number.trim().length() == 0) {
			showInputError(phoneEditText, R.string.mobile_phone_cant_null);
		} else if (!StringHashUtil.isMobileNumber(number)) {
			showInputError(phoneEditText, R.string.mobile_phone_error);
		} else {
			check = true;
		}
		return check;
	}

	private void showInputError(EditText view, int resourceId) {
		view.requestFocus();
		String content = getString(resourceId);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);// 设置文字颜色
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		// The red span covers the whole message, from index 0 to its length.
		builder.setSpan(colorSpan, 0, content.length(), 0);
		Drawable drawable = getResources().getDrawable(
				R.drawable.exclamation_mark_normal);
		// setError only draws the icon if its bounds have been set first.
		drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicWidth()));
		view.setError(builder, drawable);
	}

	/**
	 * 目前移动的国家代码为+86，所以只要将前面的字符串+86去掉就行了，不用考虑其他情况
	 */
	private String removeCountryCode(String number) {
		// Null and empty input are returned unchanged.
		if (number == null || number.equals("")) {
			return number;
		}
		// Everything up to and including "+86" is dropped, e.g. "+8613912345678" becomes
		// "13912345678".
		int prefixIndex = number.indexOf("+86");
		// A number without "+86", such as "13912345678", is returned unchanged.
		if (prefixIndex == -1) {
			return number;
		}
		return number.substring(prefixIndex + 3);
	}

	final void submitBinding() {
		// The field text is stored in phoneNumber before validation, so the field holds the last
		// attempt even when that attempt fails the check.
		phoneNumber = phoneEditText.getText().toString();
		if (checkPhoneNumber()) {
			showMiddleProgressBar(getString(R.string.banding_phone));
			phoneEditText.clearFocus();
			// Disabling the button stops repeat submissions while the verification-code request is
			// running.
			confirmButton.setEnabled(false);
			// Asks RelationDao for a verification code; the outcome arrives in
			// BindingPhoneCallback.
			RelationDao.getInstance().requestVerifyCode(phoneNumber, "",
					new BindingPhoneCallback(this));
		}

	}
	/**
	 * Validation checks the field text, but the number sent to SettingApi is the parameter.
	 */
	final void submitUnbinding(String phoneNumber) {
		if (checkPhoneNumber()) {
			showMiddleProgressBar(getString(R.string.unbind_phone));
			SettingApi.getInstance().unbindMobile(phoneNumber, new UnbindPhoneCallback(this));
		}
	}

}
