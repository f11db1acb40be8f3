package com.caldario.xixin.modules.desk.adapter;

import android.view.View;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;

/**
 * One listener per inflated row, pointed at a new position on each bind. The button's tag, set in
 * setButtonState, picks the action.
 */
class AppClickListener implements View.OnClickListener {
	private AppInfo app;
	private int position;
	private int appId;
	private TextView view;
	private AppViewHolder holder;
	
	final AppCenterAdapter adapter;
	
	
	public AppClickListener(AppCenterAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		app = adapter.apps.get(position);
	}

	public void setView(TextView view) {
		this.view = view;
	}
	
	public void setPosition(int position) {
		this.position = position;
		app = adapter.apps.get(position);
	}
	
	public void setAppId(int appId) {
		this.appId = appId;
	}
	
	public void setHolder(AppViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		if (!(v instanceof TextView)) {
			return;
		}
		
		TextView textView = (TextView) v;
		// The tag must hold the string resource id set by setButtonState; a null tag throws when
		// unboxed.
		int text = (Integer) textView.getTag();
		if (text == R.string.app_state_add) {
			adapter.addApp(holder, position);
		} else if (text == R.string.app_state_change) {
			adapter.gotoPayMoney(app, holder, position);
		} else if (text == R.string.app_state_open) {
			adapter.gotoOpenApp(app);
		} else if (text == R.string.app_state_pay_delay) {
			adapter.gotoPayDelay();
		} else if (text == R.string.app_down_load) {
			adapter.gotoDownloadApp(app);
		}
	}
}
