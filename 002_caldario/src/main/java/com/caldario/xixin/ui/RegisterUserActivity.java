package com.caldario.xixin.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.register.RegisterHelper;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.regex.Pattern;

public class RegisterUserActivity extends BaseActivity {
	private EditText realNameInput;
	private EditText passwordInput;
	private EditText passwordAgainInput;
	private RadioButton manRadio;
	private RadioButton womenRadio;
	private CheckBox agreeCheckBox;
	private TextView serverLink;

	@Override
	protected void preCreate() {

	}

	@Override
	protected int setView() {

		return R.layout.register_user;
	}

	@Override
	protected void findViews() {

		serverLink = (TextView) findViewById(R.id.register_server);
		realNameInput = (EditText) findViewById(R.id.register_real_name);
		passwordInput = (EditText) findViewById(R.id.register_pwd);
		passwordAgainInput = (EditText) findViewById(R.id.register_pwd_again);
		manRadio = (RadioButton) findViewById(R.id.register_man);
		womenRadio = (RadioButton) findViewById(R.id.register_women);
		agreeCheckBox = (CheckBox) findViewById(R.id.register_agree_server);
	}

	@Override
	protected void initEvent() {

		RegisterClickListener listener = new RegisterClickListener(this);
		findViewById(R.id.register_container).setOnClickListener(listener);
		findViewById(R.id.register_reg).setOnClickListener(listener);
		findViewById(R.id.register_cancel).setOnClickListener(listener);
		findViewById(R.id.register_server).setOnClickListener(listener);
		agreeCheckBox.setOnCheckedChangeListener(new RegisterCheckListener(this));
	}

	@Override
	protected void init() {

		setTitleText(R.string.reg);
		// Cancel is hidden on this screen but keeps its click listener.
		findViewById(R.id.register_cancel).setVisibility(View.GONE);
		TextPaint paint = serverLink.getPaint();
		paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
		setUseCommonBG(false);
	}

	@Override
	protected void loadData() {

	}

	final void submitRegistration() {

		// Nothing is sent unless every check passes.
		if (!validateInput())
		{
			return;
		}
		String realName = realNameInput.getText().toString().trim();
		// "1" means male. "0" is sent for female and also when neither button is checked.
		String sex = manRadio.isChecked() ? "1" : "0";
		final String pwd = passwordInput.getText().toString();
		RegisterHelper.register(this, realName, sex, pwd, new RegisterResultCallback(this, pwd));
	}

	/**
	 * Checks run in a fixed order: name empty, name format, password empty, password format,
	 * confirmation empty, match. Only the first failure is shown.
	 */
	private boolean validateInput() {

		// The name and password are trimmed for these checks. The confirmation is not.
		String realName = realNameInput.getText().toString().trim();
		if (realName == null || "".equals(realName))
		{
			String errorMSG = getString(R.string.realname_null);
			showInputError(realNameInput, errorMSG);
			return false;
		}
		if (!isValidRealName(realName))
		{
			String errorMSG = getString(R.string.name_not_validate);
			showInputError(realNameInput, errorMSG);
			return false;
		}
		String pwd = passwordInput.getText().toString().trim();
		if (pwd == null || "".equals(pwd))
		{
			String errorMSG = getString(R.string.password_null);
			showInputError(passwordInput, errorMSG);
			return false;
		}
		if (!isValidPassword(pwd))
		{
			String errorMSG = getString(R.string.pwd_not_validate);
			showInputError(passwordInput, errorMSG);
			return false;
		}
		String pwdAgain = passwordAgainInput.getText().toString();
		if (pwdAgain == null || "".equals(pwdAgain))
		{
			String errorMSG = getString(R.string.password_null);
			showInputError(passwordAgainInput, errorMSG);
			return false;
		}
		if (!pwd.equals(pwdAgain))
		{
			String errorMSG = getString(R.string.pwd_not_same);
			showInputError(passwordAgainInput, errorMSG);
			return false;
		}
		return true;
	}

	/**
	 * Focuses the field and shows the message in red as its error.
	 */
	private void showInputError(EditText editText, String errorMSG) {
		ForegroundColorSpan fgcs = new ForegroundColorSpan(Color.RED);
		SpannableStringBuilder ssb = new SpannableStringBuilder(errorMSG);
		ssb.setSpan(fgcs, 0, errorMSG.length(), 0);
		editText.requestFocus();
		editText.setError(ssb);
	}

	private boolean isValidRealName(String name) {
		// Accepts 2 to 10 characters, all from the CJK range U+4E00–U+9FA5. Letters, digits and
		// spaces are rejected.
		Pattern pattern = Pattern
				.compile("^[\u4e00-\u9fa5]{2,10}$");
		return pattern.matcher(name).find();
	}

	private boolean isValidPassword(String pwd) {
		// Accepts 6 to 16 ASCII letters or digits only. For example, "abc123" passes, while
		// "abc12" and "abc_123" fail.
		Pattern pattern = Pattern.compile("^[A-Za-z0-9]{6,16}$");
		return pattern.matcher(pwd).matches();
	}
}
