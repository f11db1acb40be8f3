/*
 * Shows FamilyCheckWorkActivity's class popup when the bound view is clicked, through
 * ThrottledClickListener's onThrottledClick hook.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

class FamilyCheckWorkClickListener extends ThrottledClickListener {

	final FamilyCheckWorkActivity familyActivity;

	FamilyCheckWorkClickListener(FamilyCheckWorkActivity activity) {
		this.familyActivity = activity;
	}

	@Override
	public void onThrottledClick(View v) {
		familyActivity.showClassPopup();
	}
}
