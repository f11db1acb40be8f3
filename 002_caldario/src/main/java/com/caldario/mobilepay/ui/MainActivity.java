package com.caldario.mobilepay.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.ResultCallback;
import com.caldario.mobilepay.adapter.PayMethodAdapter;
import com.caldario.mobilepay.bean.Indent;
import com.caldario.mobilepay.bean.PayDetail;
import com.caldario.mobilepay.bean.PayMethod;
import com.caldario.mobilepay.bean.UnionPayResult;
import com.caldario.mobilepay.util.MPAction;
import com.caldario.mobilepay.view.PayDetailContainer;
import com.caldario.mobilepay.view.PayMain;
import com.caldario.mobilepay.view.PayMethodContainer;
import com.caldario.xixinbase.modules.unionpay.UnionPayHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The checkout (action com.caldario.xixin.MOBILEPAYACTION). PAY_DETAIL is a PayDetail, or a Bundle
 * from the homework app (MessageBase.buildPayBundle). Pays with 习币 (balance and pay password) or
 * UnionPay, shows PayStatusActivity and returns its pay_result: 0 paid, 1 failed, 2 pending.
 */
public class MainActivity extends MPBaseActivity {
	static final int STATUS_REQUEST = 2;

	PayDetail payDetail;
	float balance;
	String orderNum;
	String orderTime;
	private Button payOk;
	private CheckBox virtualBox;
	private TextView lackView;
	private View loadingView;
	private View passwordContainer;
	private EditText passwordEdit;
	private ListView methodList;
	private PayMethodAdapter methodAdapter;

	@Override
	public void preCreate() {
		Object detail = getIntent().getExtras() == null ? null : getIntent().getExtras().get("PAY_DETAIL");
		if (detail instanceof Bundle) {
			Bundle bundle = (Bundle) detail;
			payDetail = new PayDetail();
			payDetail.setUserId(bundle.getLong("userId"));
			payDetail.setUsername(bundle.getString("username"));
			payDetail.setName(bundle.getString("name"));
			payDetail.setIcon(bundle.getString("icon"));
			payDetail.setPrice((float) bundle.getDouble("price"));
			payDetail.setDesc(bundle.getString("desc"));
			payDetail.setNumber(bundle.getInt("number"));
			payDetail.setNotifyUrl(bundle.getString("notifyUrl"));
		} else {
			payDetail = (PayDetail) detail;
		}
	}

	@Override
	protected View setView() {
		return new PayMain(this);
	}

	@Override
	protected void findViews() {
		payOk = (Button) findViewById(PayMain.payOk);
		virtualBox = (CheckBox) findViewById(PayMethodContainer.payMethodVirtual);
		lackView = (TextView) findViewById(PayMethodContainer.payMethodLack);
		loadingView = findViewById(PayMethodContainer.loading);
		passwordContainer = findViewById(PayMethodContainer.payPasswordContainer);
		passwordEdit = (EditText) findViewById(PayMethodContainer.payMethodPasswordET);
		methodList = (ListView) findViewById(PayMethodContainer.payMethodLV);
	}

	@Override
	protected void initEvent() {
		payOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});
		virtualBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				passwordContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				if (isChecked && methodAdapter.getItem() >= 0) {
					methodAdapter.setChecked((CheckBox) methodList.getChildAt(methodAdapter.getItem())
							.findViewById(PayMethodAdapter.PayMethodItem.payMethodBox), methodAdapter.getItem());
				}
				updatePayButton();
			}
		});
		methodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				methodAdapter.setChecked((CheckBox) view.findViewById(PayMethodAdapter.PayMethodItem.payMethodBox), position);
				if (methodAdapter.getItem() >= 0) {
					virtualBox.setChecked(false);
				}
				updatePayButton();
			}
		});
	}

	@Override
	protected void init() {
		setTitleBarText("确认支付");
		if (payDetail == null) {
			showError("订单信息有误");
			finish();
			return;
		}
		((TextView) findViewById(PayDetailContainer.payName)).setText(payDetail.getName());
		((TextView) findViewById(PayDetailContainer.payNumber)).setText("数量: " + payDetail.getNumber());
		((TextView) findViewById(PayDetailContainer.payPrice)).setText("价格: " + payDetail.getPrice());
		((TextView) findViewById(PayDetailContainer.payDesc)).setText(payDetail.getDesc());
		List<PayMethod> methods = new ArrayList<PayMethod>();
		methods.add(new PayMethod("银联支付", "储蓄卡、信用卡均可支付", null));
		methodAdapter = new PayMethodAdapter(this, methods);
		methodList.setAdapter(methodAdapter);
	}

	@Override
	protected void loadData() {
		if (payDetail == null) {
			return;
		}
		Map<String, String> params = newParams(MPAction.USER_BALANCE);
		params.put("userId", payDetail.getUserId() + "");
		execute(new AsyncHttpRequest(this, params, new ResultCallback() {
			@Override
			public void success(String result) {
				loadingView.clearAnimation();
				loadingView.setVisibility(View.GONE);
				try {
					balance = (float) new JSONObject(result).getJSONObject("data").getDouble("balance");
				} catch (Exception e) {
					balance = 0;
				}
				virtualBox.setText("可用习币:" + balance);
				boolean enough = balance >= totalPrice();
				virtualBox.setEnabled(enough);
				lackView.setVisibility(enough ? View.GONE : View.VISIBLE);
			}

			@Override
			public void error(int state) {
				loadingView.clearAnimation();
				loadingView.setVisibility(View.GONE);
				lackView.setVisibility(View.VISIBLE);
			}
		}));
	}

	final float totalPrice() {
		return payDetail.getPrice() * Math.max(1, payDetail.getNumber());
	}

	final void updatePayButton() {
		payOk.setEnabled(virtualBox.isChecked() || methodAdapter.getItem() >= 0);
	}

	final void pay() {
		payOk.setEnabled(false);
		if (virtualBox.isChecked()) {
			payWithBalance(passwordEdit.getText().toString());
		} else {
			UnionPayHelper.requestPurchase(this, payDetail.getNotifyUrl(), payDetail.getUserId(),
					payDetail.getUsername(), payDetail.getDesc() == null ? payDetail.getName() : payDetail.getDesc(),
					DeviceUtils.getLocalIpAddress(), totalPrice(), new com.caldario.xixinbase.callback.ResultCallback() {
						@Override
						public void success(Object data) {
							Indent indent = (Indent) data;
							orderNum = indent.getOrderNum();
							orderTime = indent.getOrderTime();
							if (com.unionpay.UPPayAssistEx.startPay(MainActivity.this, null, null, indent.getTn(), "00") == -1) {
								showError("完成购买需要安装银联支付控件");
								showStatus(1);
							}
						}

						@Override
						public void failed(int errorCode) {
							showStatus(1);
						}
					});
		}
	}

	/**
	 * Checks the pay password, then calls the order's notify URL with it (payPassword=%s) and the
	 * amount shown (orderAmount).
	 */
	final void payWithBalance(final String password) {
		if (password.length() == 0) {
			showError("请输入习币支付密码");
			payOk.setEnabled(true);
			return;
		}
		Map<String, String> params = newParams(MPAction.PASSWORD_VERIFY);
		params.put("userId", payDetail.getUserId() + "");
		params.put("payPassword", password);
		execute(new AsyncHttpRequest(this, params, new ResultCallback() {
			@Override
			public void success(String result) {
				if (retOf(result) != 0) {
					showError("支付密码错误");
					payOk.setEnabled(true);
					return;
				}
				String url = payDetail.getNotifyUrl().replace("%s", Uri.encode(password)) + "&orderAmount=" + totalPrice();
				new AsyncHttpRequest(MainActivity.this, url, new ResultCallback() {
					@Override
					public void success(String result) {
						showStatus(retOf(result) == 0 ? 0 : 1);
					}

					@Override
					public void error(int state) {
						showStatus(1);
					}
				}).execute();
			}

			@Override
			public void error(int state) {
				showStatus(1);
			}
		}, 2));
	}

	/**
	 * The pay service takes no login verification, as in UnionPayHelper.
	 */
	private static void execute(AsyncHttpRequest request) {
		request.disableVerifyParams();
		request.disableDefaultParams();
		request.disableVerify();
		request.execute();
	}

	static int retOf(String result) {
		try {
			return new JSONObject(result).getInt("ret");
		} catch (Exception e) {
			return -1;
		}
	}

	private Map<String, String> newParams(String action) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", action);
		params.put("REQUEST_MODULES", MPAction.class.getName());
		return params;
	}

	final void showStatus(int payResult) {
		Intent intent = new Intent(this, PayStatusActivity.class);
		intent.putExtra("pay_result", payResult);
		intent.putExtra("PAY_DETAIL", payDetail);
		startActivityForResult(intent, STATUS_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == STATUS_REQUEST) {
			setResult(RESULT_OK, data);
			finish();
		} else if (data != null) {
			// UnionPay's answer: success, fail or cancel; a success is checked with the pay service.
			String result = data.getStringExtra("pay_result");
			if (!"success".equalsIgnoreCase(result)) {
				showStatus(1);
				return;
			}
			UnionPayHelper.queryOrder(this, orderNum, orderTime, new com.caldario.xixinbase.callback.ResultCallback() {
				@Override
				public void success(Object data) {
					showStatus(((UnionPayResult) data).getPayStatus() == 1 ? 0 : 2);
				}

				@Override
				public void failed(int errorCode) {
					showStatus(2);
				}
			});
		}
	}
}
