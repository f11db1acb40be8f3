/*
 * Shows the outcome of a recharge using the four extras set by
 * RechargeLauncher.showRechargeResult. When type is true it builds a success sentence with the
 * target's name, id and amount, stamps the current time, and highlights the name-and-id and the
 * amount. When false it shows the fixed failure text and hides the time. One ResultClickListener
 * serves both the close and recharge-again buttons.
 */
package com.caldario.xixin.modules.tools.recharge.ui;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RechargeResultActivity extends BaseActivity {

	private int targetId;
	private String targetName;
	private int rechargeCount;
	private boolean rechargeSuccess;
	private ImageView statusImage;
	private TextView statusText,contentText,timeText,closeButton,rechargeAgainButton;
	/**
	 * Created with the field so that initEvent can attach the same instance to both buttons.
	 */
	private RepeatSafeClickListener clickListener = new ResultClickListener(this);

	@Override
	protected void preCreate() {
		setValideSource(false);
	}

	@Override
	protected int setView() {
		return R.layout.activity_recharge_result;
	}

	@Override
	protected void findViews() {
		statusText = (TextView) findViewById(R.id.tv_statu_text);
		contentText = (TextView) findViewById(R.id.tv_content);
		timeText = (TextView) findViewById(R.id.tv_time);
		closeButton = (TextView) findViewById(R.id.tv_close);
		rechargeAgainButton = (TextView) findViewById(R.id.tv_recharge_again);
		statusImage = (ImageView) findViewById(R.id.iv_statu_photo);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initEvent() {
		closeButton.setOnClickListener(clickListener);
		rechargeAgainButton.setOnClickListener(clickListener);
	}

	@Override
	protected void init() {
		Intent data = getIntent();
		// Missing extras fall back to 0, null and false, so an intent without them shows the
		// failure layout.
		targetId = data.getIntExtra("INTENT_FLAG_ID", 0);
		targetName = data
				.getStringExtra("INTENT_FLAG_NAME");
		rechargeCount = data.getIntExtra(
				"INTENT_FLAG_COUNT", 0);
		rechargeSuccess = data.getBooleanExtra(
				"INTENT_FLAG_TYPE", false);
		if(rechargeSuccess) {
			StringBuffer sb = new StringBuffer();
			sb.append("本次给 ").append(targetName).append("(").append(targetId)
					.append(") 充值 ").append(rechargeCount).append("元,充值成功!");
			statusImage.setImageResource(R.drawable.recharge_success);
			statusText.setText(R.string.recharge_success);
			contentText.setText(sb.toString());
			timeText.setVisibility(View.VISIBLE);
			// The time is the moment this screen opens, not a time taken from the payment.
			timeText.setText("充值时间："+new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date()));
			rechargeAgainButton.setBackgroundResource(R.drawable.goto_recharge_selector);
			rechargeAgainButton.setText(R.string.continue_recharge);
			// The name is quoted and the parentheses are escaped so the name and id part matches literally. For example,
			// name "abc", id 42 and count 5 give the pattern "\Qabc\E\(42\)|5".
			highlightMatches(contentText, Pattern.quote(String.valueOf(targetName))+"\\("+targetId+"\\)", rechargeCount+"");
		} else {
			statusImage.setImageResource(R.drawable.recharge_failed);
			statusText.setText(R.string.recharge_failed);
			contentText.setText(R.string.recharge_failed_content);
			timeText.setVisibility(View.GONE);
			rechargeAgainButton.setBackgroundResource(R.drawable.orange_btn_selector);
			rechargeAgainButton.setText(R.string.rerecharge);
		}
	}
	
	private void highlightMatches(TextView textView, String regex, String content) {
		// The content alternative is not quoted and is read as a regex; here it is plain digits.
		// For example, "本次给 abc(42) 充值 5元,充值成功!" with count 5 highlights "abc(42)" and "5". With
		// count 2, the 2 inside "(42)" is already part of the first match, so it is not
		// highlighted on its own.
		Pattern pattern = Pattern.compile(regex + "|" + content);
		SpannableStringBuilder sb = new SpannableStringBuilder(textView.getText());
		Matcher matcher = pattern.matcher(sb);

		// Each match gets its own span, and if nothing matches the text is set back unchanged.
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tips_orange_color)),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(sb);
	}

}
