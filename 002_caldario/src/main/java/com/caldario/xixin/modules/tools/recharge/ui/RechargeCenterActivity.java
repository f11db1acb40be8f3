/*
 * Lets the user pick a target account and an amount, then runs a UnionPay top-up. A tap on the
 * recharge button validates both fields, shows progress, and looks up the account through
 * LoginManager with a UserLookupCallback that carries the amount. createRechargeOrder requests an
 * order, and its RechargeOrderCallback stores orderNum and orderTime here and starts the payment
 * plugin. onActivityResult then receives the plugin's answer, sets the pay flags and queries the
 * order with the stored values. Amount buttons, text watchers and callbacks are separate classes
 * that read and write this activity's package-visible fields.
 */
package com.caldario.xixin.modules.tools.recharge.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.LoadingDialog;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.modules.unionpay.UnionPayHelper;
import com.caldario.xixinbase.ui.BaseActivity;

public class RechargeCenterActivity extends BaseActivity {
	
	/**
	 * Six preset amount buttons; highlightMoneyOption maps each one to a fixed sum.
	 */
	TextView moneyTv1,moneyTv2,moneyTv3,moneyTv4,moneyTv5,moneyTv6;
	
	EditText accountEdit;
	
	EditText customMoneyEdit;
	
	private ImageView alipayIcon,unionpayIcon;
	
	/**
	 * Set to 1 or 2 by the two payment-method rows in doClick.
	 */
	private int payType;
	
	private TextView goRechargeButton;
	
	/**
	 * Target account that createRechargeOrder passes to the order request.
	 */
	int targetUserId;
	String targetName; 
	/**
	 * Filled by RechargeOrderCallback when the order succeeds and read by queryPayResult, so a
	 * query before any order would send nulls.
	 */
	String orderNum;
    String orderTime;
    
	/**
	 * Set true only when the plugin reports success; fail and cancel reset it to false.
	 */
	boolean paySucceeded;
	
	/**
	 * 标记客户端已经确认过支付完成
	 */
	private boolean payConfirmed;

	private LoadingDialog progressDialog;

	@Override
	protected void preCreate() {
		setValideSource(false);
		super.preCreate();
	}

	@Override
	protected int setView() {
		return R.layout.activity_recharge_center;
	}

	@Override
	protected void findViews() {
		moneyTv1 = (TextView) findViewById(R.id.tv_money1);
		moneyTv2 = (TextView) findViewById(R.id.tv_money2);
		moneyTv3 = (TextView) findViewById(R.id.tv_money3);
		moneyTv4 = (TextView) findViewById(R.id.tv_money4);
		moneyTv5 = (TextView) findViewById(R.id.tv_money5);
		moneyTv6 = (TextView) findViewById(R.id.tv_money6);
        accountEdit = ((EditText) findViewById(R.id.et_account));
        customMoneyEdit = (EditText) findViewById(R.id.et_custom_money);
        
        alipayIcon = (ImageView)findViewById(R.id.iv_left1);
        unionpayIcon = (ImageView)findViewById(R.id.iv_left2);
        goRechargeButton = (TextView) findViewById(R.id.tv_goto_recharge);
        
	}
	
	/**
	 * The dialog is built once and reused, so the message from the first call stays for all later
	 * calls.
	 */
	private void showProgress(String msg) {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(msg);
		}
		progressDialog.show();
	}

	/**
	 * Nothing is dismissed once the activity is finishing.
	 */
	final void dismissProgress() {
		if (progressDialog != null & !isFinishing()) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	
	
	/**
	 * The user id and name come from targetUserId and targetName and the local IP from
	 * DeviceUtils. The result goes to RechargeOrderCallback.
	 */
	final void createRechargeOrder(float cost) {
		UnionPayHelper.requestPurchase(this,
				"", targetUserId, targetName, "",
				DeviceUtils.getLocalIpAddress(), cost, new RechargeOrderCallback(this));
	}

	private void queryPayResult() {
		UnionPayHelper.queryOrder(this, orderNum, orderTime,new RechargeResultCallback(this));
	}


	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are cancelled or carry no data are ignored.
		if (resultCode == RESULT_OK) {
			if (data != null) {
				// Request 10000 passes its data straight back to this screen's caller and closes.
				// Any other request code is treated as the payment plugin's reply.
				if (requestCode == 10000) {
					setResult(RESULT_OK, data);
					finish();
				} else {
					String str = data.getStringExtra("pay_result");
					// Success and fail both query the order, while cancel only shows a toast. Any
					// other value changes no flag and is only logged.
					if (str.equalsIgnoreCase("success")) {
						paySucceeded = true;
						payConfirmed = true;
						queryPayResult();
						// str is reused here only to build the log message.
						str = "支付成功！";
					} else if (str.equalsIgnoreCase("fail")) {
						paySucceeded = false;
						queryPayResult();
						str = "支付失败！";
					} else if (str.equalsIgnoreCase("cancel")) {
						paySucceeded = false;
						str = "用户取消了支付";
						showToastError(R.string.pay_cancel);
					}
					Logger.debug("debug", "------------buy:" + str);
				}
			}

		}
	}
	
	 public void doClick(View view) {
		 final int viewID = view.getId();
		 if(viewID == R.id.rl_alipay) {
			 payType = 1;
			 alipayIcon.setImageResource(R.drawable.select_pay_model_press);
			 unionpayIcon.setImageResource(R.drawable.select_pay_model_normal);
		 } else if(viewID == R.id.rl_unionpay) {
			 payType = 2;
			 unionpayIcon.setImageResource(R.drawable.select_pay_model_press);
			 alipayIcon.setImageResource(R.drawable.select_pay_model_normal);
		 } else if(viewID == R.id.iv_del_account) {
			 accountEdit.setText("");
		 } else if(viewID == R.id.tv_goto_recharge) {
			 // The account is checked before the amount, so only one field error shows at a time.
			 if("".equals(accountEdit.getText().toString())) {
				 showFieldError(accountEdit, R.string.userid_null);
			 } else if("".equals(customMoneyEdit.getText().toString())) {
				 showFieldError(customMoneyEdit, R.string.money_null);
			 } else {
	    		int money = Integer.parseInt(customMoneyEdit.getText().toString());
	    		showProgress(getString(R.string.loading));
	    		// Progress is already showing here, so a bad account must dismiss it before
	    		// returning.
	    		int userId = 0;
				try {
					userId = Integer.parseInt(accountEdit.getText().toString());
				} catch (Exception e) {
					dismissProgress();
					showToastError("账号格式有误");
					return;
				}
	    		// The amount travels with the callback, and nothing more happens here until the
	    		// lookup answers.
	    		LoginManager.getInstance().loadUserRelations(userId,
	    				new UserLookupCallback(this, money));
	    	 }
		 }
	}

	@Override
	protected void loadData() {
		
	}


	@Override
	protected void initEvent() {
		// One listener instance is shared by all six amount buttons.
		AmountClickListener lis = new AmountClickListener(this);
		moneyTv1.setOnClickListener(lis);
		moneyTv2.setOnClickListener(lis);
		moneyTv3.setOnClickListener(lis);
		moneyTv4.setOnClickListener(lis);
		moneyTv5.setOnClickListener(lis);
		moneyTv6.setOnClickListener(lis);
		customMoneyEdit.addTextChangedListener(new AmountTextWatcher(this));
		accountEdit.addTextChangedListener(new AccountTextWatcher(this));
		
		
	}

	final void highlightMoneyOption(TextView view) {
		// An unmatched id leaves the amount at 0. For example, tv_money4 writes "10" into the
		// custom field.
		int money = 0;
		switch(view.getId()) {
		case R.id.tv_money1:
			money = 2;
			break;
		case R.id.tv_money2:
			money = 3;
			break;
		case R.id.tv_money3:
			money = 5;
			break;
		case R.id.tv_money4:
			money = 10;
			break;
		case R.id.tv_money5:
			money = 30;
			break;
		case R.id.tv_money6:
			money = 50;
			break;
		}
		// Clears any error that showFieldError set before the new amount is written.
		customMoneyEdit.setError(null);
		customMoneyEdit.setText(money+"");
		// Moves the cursor to the end of the new text.
		customMoneyEdit.setSelection(customMoneyEdit.getText().length());
		int bg = getResources().getColor(R.color.recharge_bg_color);
		// All six buttons are reset first, so only the tapped one is left animated.
		moneyTv1.setBackgroundColor(bg);
		moneyTv2.setBackgroundColor(bg);
		moneyTv3.setBackgroundColor(bg);
		moneyTv4.setBackgroundColor(bg);
		moneyTv5.setBackgroundColor(bg);
		moneyTv6.setBackgroundColor(bg);
		
		 AnimationDrawable drawable = new AnimationDrawable();
		
		// fade-in frames: alpha from 00 to ff
		for(int i = 0;i<16;i++) {
			// Builds the two alpha digits: for i below 10 the decimal digit is repeated, and 10 to
			// 15 use the hex letters. So i = 3 gives "#33ff4400" and i = 12 gives "#ccff4400".
			StringBuilder sb = new StringBuilder();
			sb.append(i).append(i);
			switch(i) {
			case 10:
				sb.replace(0, sb.length(), "aa");
				break;
			case 11:
				sb.replace(0, sb.length(), "bb");
				break;
			case 12:
				sb.replace(0, sb.length(), "cc");
				break;
			case 13:
				sb.replace(0, sb.length(), "dd");
				break;
			case 14:
				sb.replace(0, sb.length(), "ee");
				break;
			case 15:
				sb.replace(0, sb.length(), "ff");
				break;
			}
			sb.insert(0, "#");
			sb.append("ff4400");
			int color = Color.parseColor(sb.toString());
			// Sixteen frames of 30 ms each give a 480 ms fade.
			drawable.addFrame(new ColorDrawable(color), 30);
		}
		
		 // setOneShot makes the animation stop on its last, fully opaque frame instead of looping.
		 view.setBackgroundDrawable(drawable);
        drawable.setOneShot(true);
        drawable.start();
	}

	@Override
	protected void init() {
		setBackText(R.id.go_back_title);
		setTitleText(R.string.recharge_center);
		// Defaults the target account to the logged-in user's id.
		accountEdit.setText(getUserInfo().getUserId() + "");
	}
	
	private void showFieldError(EditText editText,int idRes) {
		// Focus is requested first so the error popup appears on this field.
		editText.requestFocus();
		String message = getString(idRes);
		ForegroundColorSpan span4 = new ForegroundColorSpan(Color.RED);
		SpannableStringBuilder builder = new SpannableStringBuilder(message);
		// Colours the whole message red and attaches the warning icon as the error drawable.
		builder.setSpan(span4, 0, message.length(), 0);
		Drawable drawable = getResources().getDrawable(R.drawable.exclamation_mark_normal);
		drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicWidth()));
		editText.setError(builder,drawable);
	}
}
