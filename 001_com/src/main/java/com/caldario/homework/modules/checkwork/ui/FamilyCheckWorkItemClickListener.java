/*
 * Opens a homework item from the family check-work list. The tapped DoWorkInfo is routed by its
 * work type: type 103 goes to WorkNavigator's quick-work detail screen and every other type goes
 * to the standard detail screen. Both calls pass the check_work title and 0 as the last argument.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

class FamilyCheckWorkItemClickListener implements AdapterView.OnItemClickListener {

	final FamilyCheckWorkActivity familyActivity;

	FamilyCheckWorkItemClickListener(FamilyCheckWorkActivity activity) {
		this.familyActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DoWorkInfo doWorkInfo = (DoWorkInfo) parent.getItemAtPosition(position);
		if (doWorkInfo != null) {
			// 103 is the same value WorkDetailActivity tests to switch into quick-work mode.
			switch (doWorkInfo.getWorkType()) {
				// quick work
				case 103:
					WorkNavigator.startDoWorkQuickDetail(R.string.check_work, familyActivity, doWorkInfo, 0);
					break;
				default:
					WorkNavigator.startDoWorkDetail(R.string.check_work, familyActivity, doWorkInfo, 0);
					break;
			}
		}
	}
}
