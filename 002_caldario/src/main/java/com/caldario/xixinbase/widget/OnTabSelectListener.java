package com.caldario.xixinbase.widget;

import android.view.View;

/** Told which tab of a CategoryHeaderWidght was selected. */
public interface OnTabSelectListener {
	void onTabSelected(View tab, int position);
}
