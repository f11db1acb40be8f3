/*
 * Turns the returned list of role values into display names through roleNameMap and sets an
 * adapter built from those names on roleList.
 */
package com.caldario.xixin.modules.relation.ui;

import android.widget.SimpleAdapter;

import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class MessageVerifyListCallback extends ResultCallback {
	
	final MessageVerifyActivity activity;
	
	MessageVerifyListCallback(MessageVerifyActivity activity){
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void success(Object obj) {
		super.success(obj);
		if (null != obj) {
			activity.roleValueList = (List<Integer>) obj;
			// Names are filled in list order, so index i names the same role in both; a value
			// absent from the map gives null there.
			activity.roleNames = new String[activity.roleValueList.size()];
			for (int i = 0; i < activity.roleValueList.size(); i++) {
				activity.roleNames[i] = activity.roleNameMap.get(activity.roleValueList.get(i));
			}
			SimpleAdapter adapter = activity.buildRoleAdapter(activity.roleNames);
			activity.roleList.setAdapter(adapter);
		}
	}
}
