package com.caldario.xixin.modules.desk.adapter;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;

import java.util.ArrayList;

/**
 * Captures the position and app at bind time. The action depends on edit mode, the app type and
 * whether the cell is last.
 */
class AppClickListener extends RepeatSafeClickListener {
	
	final InteractiveAdapter adapter;
	final int position;
	final AppInfo app;
	final View view;

	AppClickListener(InteractiveAdapter adapter,int position, AppInfo app , View view) {
		this.adapter = adapter;
		this.position = position;
		this.app = app;
		this.view = view;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		adapter.setTouched(true);
		// In edit mode, the last cell exits edit mode, type 1 apps are deleted with an animation,
		// and any other app also exits edit mode.
		if (adapter.isEditMode()) {
			// 删除模式
			if (position == adapter.apps.size() - 1) {
				// 点击最后一项退出编辑模式
				adapter.applyEditMode(false);
			} else if (app.getAppType() == 1) {
				// 删除动画
				adapter.animateRemove(view, app);
			} else {
				adapter.applyEditMode(false);
			}
		} else {
			// Type 2 apps always go to dealNetApp, whatever their position.
			if (app.getAppType() == 2) {
				adapter.activity.dealNetApp(app);
			} else {
				// 添加应用入口
				if (position == adapter.apps.size() - 1) {
					// The last cell opens the app center with the ids of all type 1 apps on the
					// desk.
					ArrayList<Integer> addedApp = new ArrayList<Integer>();
					for (AppInfo app : adapter.apps) {
						if (app.getAppType() == 1) {
							addedApp.add(app.getAppId());
						}
					}
					AppLauncher.startAppCenter(adapter.activity,
							R.string.interactive, 0, addedApp);
				} else {
					adapter.activity.dealNetApp(app);
				}
			}
		}
	}
}
