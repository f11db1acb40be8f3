/*
 * Shows the outcome of a payment. It reads the result code and payment detail from its intent,
 * builds a PayStatus view, and embeds a result activity and an advertisement activity inside it
 * through a LocalActivityManager. Pressing back returns the stored result code to the caller.
 */
package com.caldario.mobilepay.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.caldario.libs.utils.Logger;
import com.caldario.mobilepay.bean.PayDetail;
import com.caldario.mobilepay.view.PayStatus;

public class PayStatusActivity extends MPBaseActivityGroup {

	private ViewGroup payResult;
	private ViewGroup payAdvertisement;
	private int result;
	private LocalActivityManager manager;
	private PayDetail mPayDetail;

	@Override
	public void preCreate() {
		super.preCreate();
		// Defaults to 2 when the caller sent no pay_result.
		result = getIntent().getIntExtra("pay_result", 2);
		mPayDetail = (PayDetail) getIntent().getSerializableExtra("PAY_DETAIL");
	}

	@Override
	protected View setView() {
		return new PayStatus(this);
	}

	@Override
	protected void findViews() {
		payResult = (ViewGroup) findViewById(753);
		payAdvertisement = (ViewGroup) findViewById(753);

	}

	@Override
	protected void initEvent() {
		setGoBackListener(new StatusGoBackListener(this));
	}

	@Override
	protected void init() {
		setTitleBarText("购买结果");
		// loadData uses this manager, so init has to run before it.
		manager = getLocalActivityManager();

	}

	@Override
	public void onBackPressed() {
		Logger.debug("debug", "onBackPressed");
		setResult();
	}

	@Override
	protected void loadData() {

		Window resultWindow = manager.startActivity("753", new Intent(
		        this, PayResultActivity.class));
		View resultView = resultWindow.getDecorView();
		payResult.addView(resultView);

		try {
			Intent intent = getIntent();
			// The advertisement class is named by the ADV_PKG_NAME extra. A missing extra or class
			// is caught and only printed, which leaves the result view in place.
			Window advertWindow = manager.startActivity("payAdvertisement",
					new Intent(this, Class.forName(intent
							.getStringExtra("ADV_PKG_NAME"))));
			View advertView = advertWindow.getDecorView();
			payAdvertisement.addView(advertView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	public int getResult() {
		return result;
	}

	public PayDetail getPayDetail() {
		return mPayDetail;
	}

	/**
	 * Finishes the screen with RESULT_OK and the stored result in the pay_result extra, whether
	 * called from a back press or elsewhere.
	 */
	public void setResult() {

		Intent intent = new Intent();
		intent.putExtra("pay_result", result);
		this.setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
