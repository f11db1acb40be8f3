/*
 * Dispatches taps on the create-group-table screen by view id: the period, scope and area pickers,
 * hiding the keyboard on the background container, and two validated submit paths.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class CreateGroupTableClickListener extends RepeatSafeClickListener {

	final CreateGroupTableActivity activity;
	
	CreateGroupTableClickListener(CreateGroupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		int id = v.getId();
		if (id == R.id.create_group_table_group_period_container) { // 选择学期
				// The dialog field is used right after its show method runs, so that method must
				// leave it non-null.
				activity.showPeriodDialog();
				activity.periodDialog.show();
		} else if (id == R.id.create_group_table_group_area_container) {
			// The picker is preset to the current city's zone number, so activity.city must
			// already be set.
			activity.addressPicker.setAddress(activity.city.getZoneNum() + "");
			activity.addressPicker.show();
		} else if (id == R.id.create_group_table_scop_container) {
			activity.showScopeDialog();
			activity.scopeDialog.show();
		} else if (id == R.id.create_group_table_container) {
			activity.hideSoftInput(v);
		} else if (id == R.id.create_group_table_complete) { // 创建课表
			if (activity.validateInput()) {
				// The complete button creates a new group, while the title's right button updates
				// the existing one.
				activity.createGroup();
			}
		} else if (id == activity.getRightId()) { // 完成
			if (activity.validateInput())
				activity.updateGroup();
		}
	}
	
}
