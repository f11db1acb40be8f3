package com.caldario.xixin.modules.desk.adapter;

import android.view.View;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;

import java.util.ArrayList;

/**
 * One listener per inflated row, pointed at a new position on each bind. The button's tag, set in
 * setButtonState, picks the action.
 * <p>
 * Built with an InteractiveAdapter, it is a desk cell's listener instead: it captures the position
 * and app at bind time, and the action depends on edit mode, the app type and whether the cell is
 * last. Repeated desk taps are filtered as by RepeatSafeClickListener.
 */
class AppClickListener implements View.OnClickListener {
	private AppInfo app;
	private int position;
	private int appId;
	private TextView view;
	private AppViewHolder holder;
	
	final AppCenterAdapter adapter;
	InteractiveAdapter deskAdapter;
	View deskView;
	private final RepeatSafeClickListener deskGuard = new RepeatSafeClickListener() {
		@Override
		public void avertRepeatOnClick(View v) {
			onDeskClick(v);
		}
	};
	
	
	public AppClickListener(AppCenterAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		app = adapter.apps.get(position);
	}

	AppClickListener(InteractiveAdapter adapter, int position, AppInfo app, View view) {
		this.adapter = null;
		this.deskAdapter = adapter;
		this.position = position;
		this.app = app;
		this.deskView = view;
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
		if (deskAdapter != null) {
			deskGuard.onClick(v);
			return;
		}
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

	void onDeskClick(View v) {
		deskAdapter.setTouched(true);
		// In edit mode, the last cell exits edit mode, type 1 apps are deleted with an animation,
		// and any other app also exits edit mode.
		if (deskAdapter.isEditMode()) {
			// 删除模式
			if (position == deskAdapter.apps.size() - 1) {
				// 点击最后一项退出编辑模式
				deskAdapter.applyEditMode(false);
			} else if (app.getAppType() == 1) {
				// 删除动画
				deskAdapter.animateRemove(deskView, app);
			} else {
				deskAdapter.applyEditMode(false);
			}
		} else {
			// Type 2 apps always go to dealNetApp, whatever their position.
			if (app.getAppType() == 2) {
				deskAdapter.activity.dealNetApp(app);
			} else {
				// 添加应用入口
				if (position == deskAdapter.apps.size() - 1) {
					// The last cell opens the app center with the ids of all type 1 apps on the
					// desk.
					ArrayList<Integer> addedApp = new ArrayList<Integer>();
					for (AppInfo app : deskAdapter.apps) {
						if (app.getAppType() == 1) {
							addedApp.add(app.getAppId());
						}
					}
					AppLauncher.startAppCenter(deskAdapter.activity,
							R.string.interactive, 0, addedApp);
				} else {
					deskAdapter.activity.dealNetApp(app);
				}
			}
		}
	}
}
