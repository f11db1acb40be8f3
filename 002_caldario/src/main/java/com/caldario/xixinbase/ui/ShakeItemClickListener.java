/*
 * Passes the tapped row's user to the shake activity's onShakeUserFound and ignores taps while the
 * user list is null or empty.
 */
package com.caldario.xixinbase.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.xixinbase.bean.UserInfo;

 class  ShakeItemClickListener implements AdapterView.OnItemClickListener{
	final ShakeActivity activity;
	ShakeItemClickListener(ShakeActivity a){
		activity=a;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.users == null || activity.users.isEmpty()) {
			return;
		}
		// The row position is used directly as the list index.
		UserInfo ui = activity.users.get(position);
		activity.onShakeUserFound(ui);
	}
	
}
