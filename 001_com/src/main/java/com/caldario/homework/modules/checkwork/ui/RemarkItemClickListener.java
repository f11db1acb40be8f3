/*
 * Toggles the checked state of the tapped member in RemarkActivity and redraws the list.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.zuoyelib.modules.checkwork.bean.WorkDetailBase;

class RemarkItemClickListener implements AdapterView.OnItemClickListener {

	final RemarkActivity remarkActivity;

	RemarkItemClickListener(RemarkActivity activity) {
		this.remarkActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions include header rows, so the header count is subtracted to index
		// members. With one header, position 1 maps to members index 0.
		WorkDetailBase detail = remarkActivity.members.get(position - remarkActivity.memberList.getHeaderViewsCount());
		if (detail.isCheck()) {
			detail.setCheck(false);
		} else {
			detail.setCheck(true);
		}
		// Redraws the rows so the new check mark shows.
		remarkActivity.adapter.notifyDataSetChanged();
	}
}
