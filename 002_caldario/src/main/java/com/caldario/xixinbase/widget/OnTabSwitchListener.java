package com.caldario.xixinbase.widget;

import android.view.View;

/** Told which tab of a CategoryHeaderWidght was switched to. */
public interface OnTabSwitchListener {
	void onTabSwitch(View tab, int which);
}
