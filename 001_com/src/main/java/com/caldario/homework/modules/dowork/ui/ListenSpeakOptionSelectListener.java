/*
 * Click handler for one answer option. It does nothing when the clicked view is already the
 * selected one. Otherwise it unselects the old button, stores this option and marks its button
 * selected.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;
import android.widget.Button;

import com.caldario.zuoyelib.bean.OptionInfo;

class ListenSpeakOptionSelectListener implements View.OnClickListener {
	final ListenSpeakWorkActivity activity;
	final OptionInfo optionInfo;
	final Button optionView;

	ListenSpeakOptionSelectListener(ListenSpeakWorkActivity activity, OptionInfo optionInfo, Button optionView) {
		this.activity = activity;
		this.optionInfo = optionInfo;
		this.optionView = optionView;
	}

	@Override
	public void onClick(View v) {
		// Comparing the clicked view with the stored selection is what turns a second tap on the
		// same option into a no-op.
		if (!v.equals(activity.selectedView)) {
			if (activity.selectedView != null) {
				activity.selectedView.setSelected(false);
			}

			activity.selectedOption = optionInfo;
			optionView.setSelected(true);
			activity.selectedView = optionView;

		}
	}
}
