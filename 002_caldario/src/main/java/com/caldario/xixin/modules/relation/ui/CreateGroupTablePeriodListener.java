/*
 * Period dialog handler that stores the chosen index and shows that period's name from
 * PeriodEnum.getNormalPeriodNames().
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

import com.caldario.xixinbase.bean.PeriodEnum;

class CreateGroupTablePeriodListener implements DialogInterface.OnClickListener {

	final CreateGroupTableActivity activity;
	
	CreateGroupTablePeriodListener(CreateGroupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.periodIndex = which;
		// which indexes this array directly, so the dialog must list the same names in the same
		// order.
		activity.periodText.setText(PeriodEnum.getNormalPeriodNames()[which]);
		activity.periodDialog.dismiss();
	}
	
}
