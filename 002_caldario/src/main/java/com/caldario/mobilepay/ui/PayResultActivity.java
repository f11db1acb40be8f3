package com.caldario.mobilepay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.caldario.mobilepay.bean.PayDetail;

/**
 * The result shown inside PayStatusActivity: pay_result 0 paid, 2 waiting for the bank, else failed.
 */
public class PayResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayStatusActivity status = (PayStatusActivity) getParent();
		PayDetail detail = status.getPayDetail();
		String text;
		switch (status.getResult()) {
		case 0:
			text = "购买成功";
			break;
		case 2:
			text = "支付处理中，请稍后查看";
			break;
		default:
			text = "购买失败";
			break;
		}
		if (detail != null && detail.getName() != null) {
			text = detail.getName() + "\n" + text;
		}
		TextView view = new TextView(this);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		view.setTextColor(0xff000000);
		view.setText(text);
		setContentView(view);
	}
}
